/*
 * Runnable that hides the result panel's side view by setting it GONE, so it takes no layout
 * space.
 */
package com.letv.leso.panel;

import android.view.View;

final class SearchResultHideSideTask implements Runnable {
    final SearchResultPanel panel;

    SearchResultHideSideTask(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.sideView.setVisibility(View.GONE);
    }
}
