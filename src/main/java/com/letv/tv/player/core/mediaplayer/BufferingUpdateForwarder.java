/*
 * Handles the player's buffering updates by first storing the percent on the view's media player
 * and then passing the same callback on to the view's buffering listener, if one is set.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/**
 * 视频buffer监听器
 */
final class BufferingUpdateForwarder implements MediaPlayer.OnBufferingUpdateListener {

    final BaseLetvPlayView view;

    BufferingUpdateForwarder(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (view.mediaPlayer != null) {
            view.mediaPlayer.setBufferPercent(percent);
        }
        if (view.bufferingListener != null) {
            view.bufferingListener.onBufferingUpdate(mp, percent);
        }
    }

}
