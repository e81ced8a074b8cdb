/*
 * ProgressTvPlayer posts this to its handler so that onStop2 reaches the PlayerListener on the
 * handler's thread; the listener is looked up again at run time.
 */
package com.letv.tv.player.core.mediaplayer;

final class PlaybackRunnable implements Runnable {
    final ProgressTvPlayer owner;

    PlaybackRunnable(ProgressTvPlayer player) {
        this.owner = player;
    }

    @Override
    public final void run() {
        if (this.owner.getPlayerListener() != null) {
            this.owner.getPlayerListener().onStop2();
        }
    }
}
