/*
 * Shared runnable of BufferingMediaPlayer: updateBufferPercent stores a value through setProgress
 * and posts it. Each run sends values below 100 through onProgress and treats 100 or more as the
 * end of buffering.
 */
package com.letv.tv.player.core.mediaplayer;

/**
 * 缓冲进度线程
 */
final class ProgressRunnable implements java.lang.Runnable {

    /** 进度 */
    private int progress;

    final BufferingMediaPlayer owner;

    ProgressRunnable(BufferingMediaPlayer bufferingMediaPlayer) {
        owner = bufferingMediaPlayer;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        owner.logger.debug("MediaPlayerX60:progress=" + progress);
        if (owner.getPlayerListener() != null) {
            if (this.progress < 100) {
                owner.getPlayerListener().onProgress(progress);
            } else {
                // Going back to 0 lets the next buffering round pass updateBufferPercent's 99
                // check again; without a player listener the value is kept.
                this.progress = 0;
                owner.getPlayerListener().onStop2();
            }
        }
    }

}
