/*
 * Pairs enable and disable calls for anything that can be switched on or off.
 */
package com.letv.tv.player.core.listener;

public interface Toggleable {
    void enable();

    void disable();
}
