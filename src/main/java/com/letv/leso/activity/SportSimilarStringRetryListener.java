/*
 * Listener given to PromptToast when the string request fails; it keeps a reference to the
 * callback that created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SportSimilarStringRetryListener implements SimpleListener {
    final SportSimilarStringCallback parent;

    SportSimilarStringRetryListener(SportSimilarStringCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction() {
    }
}
