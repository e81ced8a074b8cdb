/*
 * Maps a stored text value to one of three font sizes; parse accepts null and falls back to the
 * smallest size for blank or unknown input.
 */
package com.letv.core.skin;

import com.letv.core.util.CommonUtils;

/**
 * 字体的尺寸
 * 
 * 
 */
public enum FontSize {
    FONT_SIZE_SMALL(""),
    FONT_SIZE_MIDDLE("middle"),
    FONT_SIZE_BIG("big");

    private String value = "";

    private FontSize(String value) {
        this.value = value;
    }

    public static FontSize parse(String str) {
        if (CommonUtils.isBlank(str)) {
            return FONT_SIZE_SMALL;
        } else if (str.trim().equals(FONT_SIZE_BIG.value)) {
            return FONT_SIZE_BIG;
        } else if (str.trim().equals(FONT_SIZE_MIDDLE.value)) {
            return FONT_SIZE_MIDDLE;
        } else {
            return FONT_SIZE_SMALL;
        }
    }
}
