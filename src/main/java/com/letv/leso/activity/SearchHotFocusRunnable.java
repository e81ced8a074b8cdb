/*
 * Posted task that moves focus to the search box and then calls pauseFocus on the activity.
 */
package com.letv.leso.activity;

final class SearchHotFocusRunnable implements Runnable {
	final SearchHotActivity activity;

	SearchHotFocusRunnable(SearchHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.searchEdit.requestFocus();
		activity.pauseFocus();
	}
}
