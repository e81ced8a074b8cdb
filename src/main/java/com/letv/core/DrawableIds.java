/*
 * Drawable ids: two are fixed literals, and the two focus images are read from the com.letv.leso R
 * class.
 */
package com.letv.core;

import com.letv.leso.R;

public final class DrawableIds {
    public DrawableIds() {}

    public static final int drawableFirst = 2130837533;
    public static final int drawableSecond = 2130837535;
    public static final int focusNormal = R.drawable.focus_normal;
    public static final int focusPoster = R.drawable.focus_poster;
}
