/*
 * Records the size read from the player, rescales with -1 unless keepAspectRatio is set, and
 * forwards the callback's own width and height to the view's size listener.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/** 视频大小改变监听 */
final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final BaseLetvPlayView view;

    VideoSizeListener(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // video大小改变
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        if (!view.keepAspectRatio) {// 保持宽高比
            view.setVideoScale(-1);
        }
        if (view.videoSizeListener != null) {
            view.videoSizeListener.onVideoSizeChanged(mp, width, height);
        }
    }
}
