/*
 * Runnable that, once the card grid exists, moves the focus highlight onto the grid's first child
 * and records it as the focused view, then reads the first item's state.
 */
package com.letv.leso.activity;

import android.view.View;

final class DefineCardLayoutTask implements Runnable {
    final DefineCardActivity activity;

    DefineCardLayoutTask(DefineCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.gridView.getChildCount() != 0) {
            View view = activity.gridView.getChildAt(0);
            this.activity.focusView2.notifyFocusChanged(view);
            activity.focusedView = view;
        }
        this.activity.readFirstItemState();
    }
}
