/*
 * Runs PlayActivity's refresh and seek steps on the handler's thread, with message codes that
 * reuse android.R.attr constants. The two seek codes move the seek bar target through
 * seekByOffset. The release code schedules a commit unless seekBlocked is set or the bar is
 * hidden. The commit code hands the seek bar position to setPlayViewMode, restarts the refresh
 * tick, schedules a control update and calls pausePlay.
 */
package com.letv.leso.play.activity;

import android.os.Handler;
import android.os.Message;

final class PlayActivityHandler extends Handler {
    final PlayActivity activity;

    PlayActivityHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        // Refresh tick: drops duplicates, shows the current position, then re-posts itself a
        // second later while the bar is visible. A position of 0 or less leaves the bar alone but
        // still sets the time text.
        case android.R.attr.data:
            removeMessages(android.R.attr.data);
            if (this.activity.isControlBarVisible()) {
                int curProgress = this.activity.getCurrentPosition();
                if (curProgress > 0) {
                    PlayActivity.log.info("refreshCurrentProgressAndTime curProgress:" + curProgress);
                    this.activity.seekBar.setProgress(curProgress);
                }
                this.activity.titleText.setText(PlayActivity.formatTime(curProgress));
                PlayActivity.log.info("AUTO_REFRESH_PROGRESS");
                sendEmptyMessageDelayed(android.R.attr.data, 1000L);
            }
            break;
        case android.R.attr.targetClass:
            // A message without obj seeks forward by 0.
            int seek = 0;
            if (message.obj != null) {
                seek = (Integer) message.obj;
            }
            this.activity.seekByOffset(seek, false);
            break;
        case android.R.attr.colorForeground:
            // A message without obj seeks backward by 0.
            int seekTime = 0;
            if (message.obj != null) {
                seekTime = (Integer) message.obj;
            }
            this.activity.seekByOffset(seekTime, true);
            break;
        case android.R.attr.colorBackground:
            // Skipped when the press only revealed the bar, so that release does not move
            // playback.
            if (!((PlayActivity) this.activity).seekBlocked) {
                if (this.activity.isControlBarVisible())
                    this.activity.scheduleSeek();
            }
            break;
        case android.R.attr.action:
            // The bar's progress here already includes every move made during the 100 ms debounce,
            // so it is the final target.
            int seekPos = this.activity.seekBar.getProgress();
            PlayActivity.log.info("seekToPos:" + seekPos);
            PlayActivity.setPlayViewMode(this.activity.playView, seekPos);
            this.activity.stopPlayer();
            this.activity.scheduleControlUpdate(true);
            this.activity.pausePlay();
            return;
        default:
            return;
        }
    }
}
