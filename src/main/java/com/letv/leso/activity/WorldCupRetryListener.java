/*
 * Listener given to PromptToast when the World Cup data fails to load; it keeps the callback that
 * created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class WorldCupRetryListener implements SimpleListener {
    final WorldCupDataCallback parent;

    WorldCupRetryListener(WorldCupDataCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction() {
    }
}
