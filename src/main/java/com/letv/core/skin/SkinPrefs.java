/*
 * Loads the skin settings once from the preferences store "skin_share_pre_name" when the class is
 * first used, and hands callers copies of that shared instance.
 */
package com.letv.core.skin;

import com.letv.core.util.SharedPreferencesManager;

final class SkinPrefs {

    public static SkinSettings getSettings() {
        // Each call yields a new object, so a caller that edits its result does not change the
        // shared settings.
        return settings.copy();
    }

    public static SkinSettings settings = new SkinSettings();
    static {
        SkinSettings settings = SkinPrefs.settings;
        // A missing size entry reads as "", which FontSize.parse turns into FONT_SIZE_SMALL; a
        // missing index reads 0, and both image flags default to true.
        String fontSizeVal = SharedPreferencesManager.getString("skin_share_pre_name", "skin_share_pre_size", "");
        settings.size = FontSize.parse(fontSizeVal);
        settings.index = SharedPreferencesManager.getInt("skin_share_pre_name", "skin_share_pre_index", 0);
        settings.showImage = SharedPreferencesManager.getBoolean("skin_share_pre_name", "skin_share_pre_show_image", true);
        settings.showImageIn3g = SharedPreferencesManager.getBoolean("skin_share_pre_name", "skin_share_pre_show_image_in_3g", true);
    }
}
