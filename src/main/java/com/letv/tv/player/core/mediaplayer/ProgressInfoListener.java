/*
 * ProgressTvPlayer installs this info listener on itself. It turns framework info events into
 * PlayerListener and ActionCallback calls and keeps the owner's buffering flag in step.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

final class ProgressInfoListener implements MediaPlayer.OnInfoListener {
    final ProgressTvPlayer owner;

    ProgressInfoListener(ProgressTvPlayer player) {
        this.owner = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // 701 is the framework's buffering-start code: the Toggleable is enabled before
            // onStart2, and without a PlayerListener nothing happens, the flag included.
            case 701:
                if (this.owner.playerListener != null) {
                    this.owner.buffering = true;
                    if (this.owner.getMediaListener() != null) {
                        this.owner.getMediaListener().enable();
                    }
                    this.owner.playerListener.onStart2();
                    break;
                }
                break;
            case 702:
                if (this.owner.playerListener != null) {
                    this.owner.buffering = false;
                    this.owner.playerListener.onStop2();
                    break;
                }
                break;
            case 704:
                if (this.owner.playerListener != null) {
                    // Passes extra through unchanged as the onProgress argument.
                    this.owner.playerListener.onProgress(extra);
                    break;
                }
                break;
            case 1000:
                // Uses the separate ActionCallback set through setPlaybackListener, so it fires
                // even when no PlayerListener is set.
                if (this.owner.playbackListener != null) {
                    this.owner.playbackListener.run();
                    break;
                }
                break;
        }
        // Returns false in every case, reporting the event as unhandled.
        return false;
    }
}
