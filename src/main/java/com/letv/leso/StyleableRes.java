package com.letv.leso;

/**
 * Attribute sets under the names their callers use.
 */
public final class StyleableRes {
    private StyleableRes() {
    }

    public static final int[] TabView = R.styleable.TabView;
}
