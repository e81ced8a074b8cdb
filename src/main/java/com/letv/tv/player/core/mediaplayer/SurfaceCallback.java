/*
 * Tracks the view's display surface. Creation stores the holder and may open the video. A size
 * change records the surface size and may start playback. Destruction clears the holder, hides the
 * controller and stops loading. Starting needs a media player, target state 3 and a surface equal
 * to the video size, the same match PreparedListener checks.
 */
package com.letv.tv.player.core.mediaplayer;

import android.view.SurfaceHolder;

import com.letv.core.util.BrowserUtils;
import com.letv.tv.player.core.listener.Tag;

/** OnSurfaceCallback接口 */
final class SurfaceCallback implements SurfaceHolder.Callback {

    final BaseLetvPlayView view;

    SurfaceCallback(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    /**
     * surface大小改变
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        view.surfaceWidth = width;
        view.surfaceHeight = height;

        // On fixed-size devices the holder is pinned to the reported size and the display is bound
        // to the player again.
        if (BrowserUtils.isFixedSizeDevice()) {
            surfaceHolder.setFixedSize(width, height);
            if (view.mediaPlayer != null) {
                view.mediaPlayer.setDisplay(surfaceHolder);// 视频解码用
            }
        }
        boolean stateOk = view.targetState == 3;
        boolean sizeOk = view.videoWidth == width && view.videoHeight == height;

        if (view.mediaPlayer != null && stateOk && sizeOk) {
            // The pending seek is applied before start, so playback begins at that position.
            if (view.pendingSeekPosition != 0) {
                view.seekTo(view.pendingSeekPosition);
            }
            view.start();
        }
    }

    /** surface 创建 */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        view.surfaceHolder = surfaceHolder;
        // defaultSeekEnabled is static and set back to true after each creation, so clearing it
        // skips opening the video for the next surface creation only.
        if (BaseLetvPlayView.defaultSeekEnabled) {
            view.openVideo();
        }
        BaseLetvPlayView.defaultSeekEnabled = true;
    }

    /** 播放surface销毁 */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        view.logger.debug("devtest:surfaceDestroyed=" + view.getDuration() + "=" + view.getCurrentPosition());
        // The holder is cleared before loading stops, so the view no longer holds a destroyed
        // surface.
        view.surfaceHolder = null;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        view.stopLoading();
        if (view.timeListener != null) {
            Tag timeListener = view.timeListener;
            String playUrl = view.playUrl;
        }
    }

}
