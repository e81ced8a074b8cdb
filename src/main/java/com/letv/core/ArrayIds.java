package com.letv.core;

import com.letv.leso.R;

/**
 * String arrays used by the core classes.
 */
public final class ArrayIds {
    private ArrayIds() {
    }

    public static final int weekdayNames = R.array.weekdayNames;
}
