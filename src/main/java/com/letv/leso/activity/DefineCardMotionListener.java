/*
 * Generic-motion listener that consumes ACTION_SCROLL events by returning true, so wheel-style
 * scrolling is not handled further by the view. Every other action returns false and passes
 * through.
 */
package com.letv.leso.activity;

import android.view.MotionEvent;
import android.view.View;

final class DefineCardMotionListener implements View.OnGenericMotionListener {
    final DefineCardActivity activity;

    DefineCardMotionListener(DefineCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGenericMotion(View view, MotionEvent motionevent) {
        boolean handled;

        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                handled = true;
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }
}
