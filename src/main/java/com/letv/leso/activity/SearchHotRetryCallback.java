/*
 * Retry listener that the hot-card callback hands to the prompt toast after a failed request,
 * holding that callback.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SearchHotRetryCallback implements SimpleListener {
	final SearchHotCardCallback parentCallback;

	SearchHotRetryCallback(SearchHotCardCallback searchHotCardCallback) {
		this.parentCallback = searchHotCardCallback;
	}

	@Override
	public final void onAction() {
	}
}
