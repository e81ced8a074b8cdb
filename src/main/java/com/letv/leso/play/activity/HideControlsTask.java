/*
 * Runnable that, when run, hides the control bar of the activity it was given at construction.
 */
package com.letv.leso.play.activity;

final class HideControlsTask implements Runnable {
    
    final AbstractBasePlayActivity activity;

    HideControlsTask(AbstractBasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideControlBar();
    }
}
