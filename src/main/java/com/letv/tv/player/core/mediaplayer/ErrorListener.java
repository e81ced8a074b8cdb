/*
 * Handles player errors for BaseLetvPlayView. Two framework error pairs only go to the play-state
 * listener's onRecover. Other errors run through a retry counter kept in the view's lastErrorCode,
 * lastEventTime and playbackState fields, wait a growing delay and post an ErrorRetryTask that
 * reopens the video. A fourth error within a second stops playback, and repeated isolated errors
 * end in notifyError. PreparedListener resets playbackState to 0 on each prepare.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/** 播放错误监听 */
final class ErrorListener implements MediaPlayer.OnErrorListener {

    final BaseLetvPlayView view;

    ErrorListener(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    /**
     * 播放器错误：部分错误交给恢复监听处理，其余错误按出错次数延时后重新播放，
     * 短时间内连续出错则停止播放
     */
    @Override
    public final boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        view.logger.error(new StringBuilder(String.valueOf(view.className)).append(": OnErrorListener:   framework_err = ").append(framework_err).append(" , impl_err = ")
                                                                      .append(impl_err).append("=").append(view.playbackState).append("=").append(view.lastErrorCode)
                                                                      .toString());
        // These two impl codes return right after onRecover, with no retry and no counter change;
        // -1004 below also calls onRecover but still retries.
        if (framework_err == 1 && (impl_err == -1003 || impl_err == -1005)) {
            if (view.playStateListener != null) {
                view.playStateListener.onRecover();
            }
        } else {
            if (framework_err == 1 && impl_err == -1004 && view.playStateListener != null) {
                view.playStateListener.onRecover();
            }
            // An error more than 1s after lastEventTime starts a new burst. If the last burst
            // ended at count 1, playbackState counts it, and more than 5 such bursts go to
            // notifyError.
            if (System.currentTimeMillis() - view.lastEventTime > 1000) {
                // 两次错误回调时差大于1s
                if (view.lastErrorCode == 1) {
                    view.lastErrorCode = 0;
                    view.playbackState++;
                    if (view.playbackState > 5) {// 处理5次
                        view.playbackState = 0;
                        view.notifyError(framework_err, impl_err);
                        return true;
                    }
                } else {
                    view.lastErrorCode = 0;
                }
            }

            view.lastErrorCode++;
            int sleepTime = 0;
            // Four errors within one second: the first records the time and retries at once, the
            // second waits 100 ms, the third 250 ms, and the fourth finds under 1000 ms elapsed
            // and stops without a retry.
            switch (view.lastErrorCode) {
                case 1:
                    view.lastEventTime = System.currentTimeMillis();
                    break;
                case 2:
                    sleepTime = 100;
                    break;
                case 3:
                    sleepTime = 250;
                    break;
                case 4:
                    // If the fourth error comes a second or more after the first, the counter goes
                    // back to 1 with a fresh timestamp and the retry runs with no delay.
                    view.lastErrorCode = 0;
                    if (System.currentTimeMillis() - view.lastEventTime < 1000) {
                        view.playerState = -1;
                        view.targetState = -1;
                        if (view.mediaController != null) {
                            view.mediaController.hide();// 直接停止播放返回
                        }
                        return true;
                    }
                    view.lastErrorCode++;
                    view.lastEventTime = System.currentTimeMillis();
                    break;
                default:
                    break;
            }
            try {
                // The sleep blocks the thread that delivered this callback for up to 250 ms before
                // the retry is posted.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            view.handler.post(new ErrorRetryTask(this));
        }
        // Returning true marks the error as handled, so the platform does not go on to call the
        // completion listener.
        return true;
    }
}
