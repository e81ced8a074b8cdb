/*
 * Supplies an integer count on demand through its single getCount method.
 */
package com.letv.tv.player.core.listener;

public interface CountProvider {
    int getCount();
}
