/*
 * Supplies an integer index on demand through its single getIndex method.
 */
package com.letv.tv.player.core.listener;

public interface IndexProvider {
    int getIndex();
}
