/*
 * Gives ten R.dimen fields public names of their own; each constant holds the value of the R.dimen
 * field with the same name, and the class holds no logic.
 */
package com.letv.leso;

/**
 * Dimensions under the names their callers use.
 */
public final class DimenRes {
    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private DimenRes() {
    }

    public static final int category_item_height = R.dimen.category_item_height;
    public static final int category_item_margin = R.dimen.category_item_margin;
    public static final int detail_tab_margin = R.dimen.detail_tab_margin;
    public static final int grid_item_margin = R.dimen.grid_item_margin;
    public static final int multi_screen_scroll_offset = R.dimen.multi_screen_scroll_offset;
    public static final int slide_threshold = R.dimen.slide_threshold;
    public static final int star_tab_spacing = R.dimen.star_tab_spacing;
    public static final int tab_indicator_height = R.dimen.tab_indicator_height;
    public static final int tab_indicator_margin_top = R.dimen.tab_indicator_margin_top;
    public static final int tab_text_size = R.dimen.tab_text_size;
}
