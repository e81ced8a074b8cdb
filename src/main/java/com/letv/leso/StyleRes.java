package com.letv.leso;

/**
 * Styles under the names their callers use.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int loading_dialog = R.style.loading_dialog;
}
