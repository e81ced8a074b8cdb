/*
 * Listener given to PromptToast when the game search fails; it keeps a reference to the search
 * callback that created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SportSimilarSearchRetryListener implements SimpleListener {
    final SportSimilarSearchCallback parent;

    SportSimilarSearchRetryListener(SportSimilarSearchCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction() {
    }
}
