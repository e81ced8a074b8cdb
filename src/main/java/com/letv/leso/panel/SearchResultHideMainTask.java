/*
 * Runnable that hides the result panel's main view by setting it GONE, so it takes no layout
 * space.
 */
package com.letv.leso.panel;

import android.view.View;

final class SearchResultHideMainTask implements Runnable {
    final SearchResultPanel panel;

    SearchResultHideMainTask(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.mainView.setVisibility(View.GONE);
    }
}
