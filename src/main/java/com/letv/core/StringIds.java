/*
 * Re-exports three string resource ids from the app's R class as constants; the class is never
 * instantiated.
 */
package com.letv.core;

import com.letv.leso.R;

/**
 * Strings used by the core classes.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int dayLabel = R.string.dayLabel;
    public static final int emptyLabel = R.string.emptyLabel;
    public static final int nightLabel = R.string.nightLabel;
}
