/*
 * Passes seek-complete callbacks unchanged to the view's seek-complete listener and does nothing
 * when none is set.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/**
 * 跳转SeekComplete监听
 */
final class SeekCompleteForwarder implements MediaPlayer.OnSeekCompleteListener {

    final BaseLetvPlayView view;

    SeekCompleteForwarder(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    /**
     * 向下转发seekcomplete监听
     */
    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (view.seekCompleteListener != null) {
            view.seekCompleteListener.onSeekComplete(mp);
        }
    }
}
