/*
 * Holds the skin choice, font size and two image-loading flags, with two comparisons of different
 * strictness and the field-by-field copy that SkinPrefs hands out.
 */
package com.letv.core.skin;

public final class SkinSettings implements Cloneable {
    /**
     * 皮肤类型
     */
    int index;

    /**
     * 字体尺寸
     */
    FontSize size;

    /**
     * 是否加载图片
     */
    boolean showImage;

    /**
     * 3g环境下是否加载图片
     */
    boolean showImageIn3g;

    @SuppressWarnings("unused")
    public final boolean matchesSkin(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkinSettings)) {
            return false;
        }
        SkinSettings that = (SkinSettings) other;
        if (this.index != that.index) {
            return false;
        }
        if (this.size != that.size) {
            return false;
        }
        return true;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    /**
     * Object.clone already makes a shallow copy of all four fields. Because the class implements
     * Cloneable, the exception branch is not reached, and the explicit assignments repeat what the
     * clone copied.
     */
    public final SkinSettings copy() {
        Object clone = null;
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
        SkinSettings settings = (SkinSettings) clone;
        settings.index = this.index;
        settings.size = this.size;
        settings.showImage = this.showImage;
        settings.showImageIn3g = this.showImageIn3g;
        return settings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SkinSettings)) {
            return false;
        }
        SkinSettings that = (SkinSettings) other;
        if (this.index != that.index) {
            return false;
        }
        if (this.size != that.size) {
            return false;
        }
        if (this.showImage != that.showImage) {
            return false;
        }
        if (this.showImageIn3g != that.showImageIn3g) {
            return false;
        }
        return true;
    }
}
