package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

/**
 * Told when the update check could not be made: the welcome screen reports the failed check.
 */
final class WelcomeUpdateCallback implements SimpleListener {
    private final WelcomeActivity activity;

    WelcomeUpdateCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.onCheckResult(false);
    }
}
