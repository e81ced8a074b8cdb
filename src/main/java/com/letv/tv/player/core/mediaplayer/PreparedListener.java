/*
 * Finishes preparation for BaseLetvPlayView. It marks the view prepared and reads three flags from
 * the player's metadata. It then notifies the prepared listener, enables the controller, records
 * the video size, applies a pending seek and starts playback if the target state asks for it. A
 * zero video size starts playback at once, and a size equal to the surface starts it here.
 * Otherwise SurfaceCallback.surfaceChanged starts it once the surface reaches the video size.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;
import android.media.Metadata;

import java.lang.reflect.Method;

/**
 * 视频源解析准备监听
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final BaseLetvPlayView view;

    PreparedListener(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @SuppressWarnings({
            "rawtypes", "unchecked"
    })
    @Override
    public final void onPrepared(MediaPlayer mp) {
        view.playerState = 2;
        // Clearing playbackState resets ErrorListener's count of isolated error bursts.
        view.playbackState = 0;
        try {
            // getMetadata is reached by reflection. A failure there is logged and handled as
            // missing metadata, so the later steps, including start, still run.
            Metadata metadata = null;
            try {
                Method declaredMethod = Class.forName(MediaPlayer.class.getName()).getMethod("getMetadata", new Class[]{
                        boolean.class, boolean.class
                });
                metadata = (Metadata) declaredMethod.invoke(mp, new Object[]{
                        false, false
                });
            } catch (Exception e) {
                e.printStackTrace();
                view.logger.error(new StringBuilder(String.valueOf(view.className)).append(" OnPreparedListener:").append(e.toString()).toString());
            }
            if (metadata != null) {
                try {
                    // Each flag is true when its key is absent or holds true, and false when
                    // reading it throws.
                    view.isPrepared = !metadata.has(1) || metadata.getBoolean(1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    view.isPrepared = false;
                }
                try {
                    view.isStarted = !metadata.has(2) || metadata.getBoolean(2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    view.isStarted = false;
                }
                try {
                    view.isPausedByUser = !metadata.has(3) || metadata.getBoolean(3);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    view.isPausedByUser = false;
                }
            } else {
                // Without metadata all three flags default to true.
                view.isStarted = view.isPausedByUser = view.isPrepared = true;
            }
            // The prepared listener is told only when isInPlaybackState returns true for the state
            // set above.
            if (view.preparedListener != null && view.isInPlaybackState()) {
                view.preparedListener.onPrepared(view.mediaPlayer);
            }
            if (view.mediaController != null) {
                view.mediaController.setEnabled(true);
            }
            view.videoWidth = mp.getVideoWidth();
            view.videoHeight = mp.getVideoHeight();
            int i = view.pendingSeekPosition;
            // A pending position of 0 means no seek; any other value is applied before playback
            // starts.
            if (i != 0) {
                view.seekTo(i);
            }
            // A zero width or height skips setFixedSize and the surface match, so playback starts
            // right away when targetState is 3.
            if (view.videoWidth == 0 || view.videoHeight == 0) {
                if (view.targetState == 3) {
                    view.start();
                }
                return;
            }
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            if (view.surfaceWidth == view.videoWidth && view.surfaceHeight == view.videoHeight) {
                if (view.targetState == 3) {
                    view.start();
                    if (view.mediaController != null) {
                        view.mediaController.show();
                    }
                } else if ((!view.isPlaying() && (i != 0 || view.getCurrentPosition() > 0)) && view.mediaController != null) {
                    // When not starting, the controller is still shown for a paused player that
                    // has a seek target or a nonzero position.
                    view.mediaController.show(0);
                }
            }
        } catch (Exception e) {
            // An exception after the metadata step is logged and ends the callback, so a throw in
            // seekTo, for example, skips start.
            e.printStackTrace();
            view.logger.error(new StringBuilder(String.valueOf(view.className)).append(" OnPreparedListener:").append(e.toString()).toString());
        }
    }
}
