/*
 * updateProgress posts this when buffering ends, and it calls onStop2 on the handler's thread; the
 * player listener was checked for null only when it was posted.
 */
package com.letv.tv.player.core.mediaplayer;

/**
 * 停止缓冲标志 设置开始播放状态
 */
final class PlaybackResumeTask implements java.lang.Runnable {

    final BufferingMediaPlayer owner;

    PlaybackResumeTask(BufferingMediaPlayer bufferingMediaPlayer) {
        owner = bufferingMediaPlayer;
    }

    @Override
    public final void run() {
        owner.playerListener.onStop2();
    }
}
