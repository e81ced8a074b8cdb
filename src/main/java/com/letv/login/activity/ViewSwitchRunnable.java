package com.letv.login.activity;

import android.view.View;

final class ViewSwitchRunnable implements Runnable {
    final UserLoginActivity activity;

    ViewSwitchRunnable(UserLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the codes expired and switches from loading to the failure view, with the hint text
     * made visible.
     */
    public final void run() {
        UserLoginActivity.markQrExpired(this.activity);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.qrHintText.setVisibility(View.VISIBLE);
    }
}
