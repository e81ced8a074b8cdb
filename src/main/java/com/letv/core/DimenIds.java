/*
 * Copies dimension resource ids from the app's generated R class into constants that the core
 * package reads. The private constructor keeps the class from being instantiated.
 */
package com.letv.core;

import com.letv.leso.R;

/**
 * Dimensions used by the core classes.
 */
public final class DimenIds {
    private DimenIds() {
    }

    public static final int focusPadding = R.dimen.focusPadding;
    public static final int focusPaddingNormal = R.dimen.focusPaddingNormal;
    public static final int focusPaddingTabView = R.dimen.focusPaddingTabView;
    public static final int focusPaddingTabViewBottom = R.dimen.focusPaddingTabViewBottom;
    public static final int focusPaddingText = R.dimen.focusPaddingText;
}
