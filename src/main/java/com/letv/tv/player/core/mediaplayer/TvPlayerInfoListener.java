/*
 * TvPlayer's info listener. It reacts only to the framework's buffering start (701) and end (702)
 * codes, setting the owner's buffering flag and calling onStart2 or onStop2.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

final class TvPlayerInfoListener implements MediaPlayer.OnInfoListener {
    final TvPlayer owner;

    TvPlayerInfoListener(TvPlayer player) {
        this.owner = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Gated on the static infoLoggingEnabled, false by default; unless some code sets it,
        // every event is ignored and buffering never changes here.
        if (AbstractTvPlayer.infoLoggingEnabled) {
            switch (what) {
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
            }
        }
        // Returns false in every case, leaving the event reported as unhandled.
        return false;
    }
}
