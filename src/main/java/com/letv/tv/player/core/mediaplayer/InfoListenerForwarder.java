/*
 * Logs every info callback and returns the view info listener's answer, or false when none is set,
 * so the event then counts as not handled.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/**
 * 转发info监听
 */
final class InfoListenerForwarder implements MediaPlayer.OnInfoListener {

    final BaseLetvPlayView view;

    InfoListenerForwarder(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    /**
     * 转发info监听
     */
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        view.logger.debug("play3:OnInfoListener  what = " + what + "   extra = " + extra);
        return view.infoListener != null && view.infoListener.onInfo(mp, what, extra);
    }
}
