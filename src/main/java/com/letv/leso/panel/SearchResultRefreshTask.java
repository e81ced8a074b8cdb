/*
 * Runnable that only calls refresh on the owning SearchResultPanel when it runs.
 */
package com.letv.leso.panel;

final class SearchResultRefreshTask implements Runnable {
    final SearchResultPanel panel;

    SearchResultRefreshTask(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.refresh();
    }
}
