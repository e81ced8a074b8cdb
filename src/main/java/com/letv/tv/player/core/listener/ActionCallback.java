/*
 * Single-method callback with no arguments or result, called to perform one action.
 */
package com.letv.tv.player.core.listener;

public interface ActionCallback {
    void run();
}
