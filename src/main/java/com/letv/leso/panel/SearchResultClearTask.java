/*
 * Runnable bound to one SearchResultPanel; running it collapses that panel's slide controller.
 */
package com.letv.leso.panel;

final class SearchResultClearTask implements Runnable {
    final SearchResultPanel panel;

    SearchResultClearTask(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.slideController.collapse();
    }
}
