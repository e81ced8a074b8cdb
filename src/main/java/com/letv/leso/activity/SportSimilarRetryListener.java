/*
 * Listener given to PromptToast when the sport title request fails; it keeps a reference to the
 * callback that created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SportSimilarRetryListener implements SimpleListener {
    final SportSimilarDataCallback parent;

    SportSimilarRetryListener(SportSimilarDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction() {
    }
}
