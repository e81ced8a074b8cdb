/*
 * Listener handed to PromptToast when the card list fails to load; it keeps the callback that
 * created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class DefineCardRetryListener implements SimpleListener {
    final DefineCardListCallback parent;

    DefineCardRetryListener(DefineCardListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction() {
    }
}
