package com.letv.core;

public final class DrawableIds {
    public DrawableIds() {}

    /**
     * Compile-time constants, so callers inline them and need rebuilding after changes.
     */
    public static final int drawableFirst = 2130837533;
    public static final int drawableSecond = 2130837535;
}
