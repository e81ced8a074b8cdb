/*
 * Holds three fixed integer constants, exposed as public static final fields.
 */
package com.letv.tv.player.core;

public final class PlayerResIds {
    public static final int primaryId = 2131231413;
    public static final int secondaryId = 2131231365;
    public static final int tertiaryId = 2131231395;
}
