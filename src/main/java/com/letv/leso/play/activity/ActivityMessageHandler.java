package com.letv.leso.play.activity;

import android.os.Handler;
import android.os.Message;

final class ActivityMessageHandler extends Handler {
    
    final AbstractBasePlayActivity activity;

    ActivityMessageHandler(AbstractBasePlayActivity paramAbstractBasePlayActivity) {
        this.activity = paramAbstractBasePlayActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // 1001 refreshes buffer speed and control state, and 300 runs the stall check. Every other
        // code is ignored.
        switch (message.what) {
        case 1001:
            this.activity.updateBufferSpeed();
            this.activity.scheduleControlUpdate(false);
            return;
        case 300:
            AbstractBasePlayActivity.checkPlaybackStuck(this.activity);
            return;
        default:
            return;
        }
    }
}
