/*
 * Player that checks playback progress on each updateProgress call and routes info events through
 * its own ProgressInfoListener.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

import com.letv.core.util.ThreadUtils;
import com.letv.tv.player.core.listener.ActionCallback;

public final class ProgressTvPlayer extends AbstractTvPlayer {
    ActionCallback playbackListener = null;
    int lastBuffer = 0;
    MediaPlayer.OnInfoListener infoListener = new ProgressInfoListener(this);

    public ProgressTvPlayer() {
    }

    public final void setPlaybackListener(ActionCallback l) {
        this.playbackListener = l;
    }

    @Override
    public final void updateProgress() {
        // A buffer position of exactly 100 drops pending 1000 messages, posts onStop2 instead of
        // calling it, then checks completion; any other value checks completion and hands a
        // PlayProgressTask to ThreadUtils.runOnBackground.
        if (getBufferPosition() == 100) {
            this.handler.removeMessages(1000);
            if (getPlayerListener() != null) {
                this.handler.post(new PlaybackRunnable(this));
            }
            checkCompletion();
            return;
        }
        checkCompletion();
        ThreadUtils.runOnBackground(new PlayProgressTask(this));
    }

    @Override
    public final void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        // The passed listener is discarded: any call, even with null, attaches infoListener, and
        // until some call is made no info events reach it.
        super.setOnInfoListener(this.infoListener);
    }
}
