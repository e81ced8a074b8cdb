/*
 * On completion it sets the view's current and target states to 5, hides the controller and
 * forwards the event with the view's own media player rather than the callback's argument.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/**
 * 播放完成监听
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {

    final BaseLetvPlayView view;

    CompletionListener(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        view.playerState = 5;
        view.targetState = 5;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        if (view.completionListener != null) {
            view.completionListener.onCompletion(view.mediaPlayer);
        }
    }
}
