/*
 * Two fixed integer colour ids, held as compile-time constants.
 */
package com.letv.core;

public final class ColorIds {
    public ColorIds() {}

    public static final int colorPrimary = 2131099652;
    public static final int colorSecondary = 2131099772;
}
