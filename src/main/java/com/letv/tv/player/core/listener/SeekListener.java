/*
 * Single callback that receives a target position as an int.
 */
package com.letv.tv.player.core.listener;

public interface SeekListener {
    void seekTo(int pos);
}
