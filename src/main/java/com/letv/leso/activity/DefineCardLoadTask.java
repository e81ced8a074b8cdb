/*
 * Loads the channel string and posts it back through runOnUiThread, so loadCards runs on the UI
 * thread whichever thread ran this task.
 */
package com.letv.leso.activity;

import com.letv.leso.util.DefineChannelUtils;

final class DefineCardLoadTask implements Runnable {
    final DefineCardActivity activity;

    DefineCardLoadTask(DefineCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String s = DefineChannelUtils.loadChannel();
        activity.runOnUiThread(new DefineCardUiTask(this, s));
    }
}
