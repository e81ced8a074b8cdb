/*
 * Fixed integer ids for three buttons, held as compile-time constants.
 */
package com.letv.core;

public final class ButtonIds {
    public ButtonIds() {}

    public static final int buttonFirst = 2131296257;
    public static final int buttonSecond = 2131296258;
    public static final int buttonThird = 2131296259;
}
