/*
 * Touch listener for the seek bar: it passes each event to the activity's gesture detector when
 * one exists, then returns handleTouch's result as the consumed flag.
 */
package com.letv.leso.play.activity;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener {
    final AbstractBasePlayActivity activity;

    PlayerTouchListener(AbstractBasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.activity.gestureDetector != null) {
            this.activity.gestureDetector.onTouchEvent(event);
        }
        return this.activity.handleTouch(event);
    }
}
