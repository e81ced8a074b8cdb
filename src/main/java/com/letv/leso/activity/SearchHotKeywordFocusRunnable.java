/*
 * Posted task that focuses the selected recommend view and then calls pauseFocus on the activity.
 */
package com.letv.leso.activity;

final class SearchHotKeywordFocusRunnable implements Runnable {
	final SearchHotActivity activity;

	SearchHotKeywordFocusRunnable(SearchHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.getSelectedRecommend().requestFocus();
		activity.pauseFocus();
	}
}
