/*
 * Turns horizontal scrolls into seek messages: a scroll whose current point lies right of the down
 * point seeks forward by seekStep, one to the left seeks backward, and zero movement does nothing.
 */
package com.letv.leso.play.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlayActivity activity;

    SeekGestureListener(PlayActivity paramPlayActivity) {
        this.activity = paramPlayActivity;
    }

    @Override
    public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2,
            float paramFloat1, float paramFloat2) {
        // Measured from the down event, so each scroll callback of a drag posts one more step in
        // that direction.
        float f = paramMotionEvent2.getX() - paramMotionEvent1.getX();
        if (f > 0.0F)
            this.activity.onKeyDownRight(this.activity.seekStep);
        else if (f < 0.0F)
            this.activity.onKeyDownLeft(this.activity.seekStep);

        return true;
    }
}
