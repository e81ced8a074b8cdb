/*
 * Player variant whose updateProgress does nothing, so checkCompletion is never reached through
 * it, and whose info events go to TvPlayerInfoListener.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

public final class TvPlayer extends AbstractTvPlayer {
    MediaPlayer.OnInfoListener infoListener = new TvPlayerInfoListener(this);

    public TvPlayer() {
    }

    @Override
    public final void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        // Ignores l and installs its own listener, as ProgressTvPlayer does.
        super.setOnInfoListener(this.infoListener);
    }

    @Override
    public final void updateProgress() {
    }
}
