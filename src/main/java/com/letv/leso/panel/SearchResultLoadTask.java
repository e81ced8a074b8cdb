/*
 * Runnable that starts loading results for the panel's keyword and recommendation list, then
 * switches the panel to its loading display.
 */
package com.letv.leso.panel;

final class SearchResultLoadTask implements Runnable {
    final SearchResultPanel panel;

    SearchResultLoadTask(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.resultLoader.load(panel.keyword, panel.recommendList);
        panel.showLoading();
    }
}
