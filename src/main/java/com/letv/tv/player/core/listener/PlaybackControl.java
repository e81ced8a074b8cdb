/*
 * Starts and stops playback and reports the current position as an int.
 */
package com.letv.tv.player.core.listener;

public interface PlaybackControl {
    void start();

    void stop();

    int getPosition();
}
