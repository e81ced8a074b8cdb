/*
 * Action for the failure prompt: it finishes the activity, which it reaches through the callback
 * that created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SearchVideoByVideoRetryCallback implements SimpleListener {
	final SearchVideoByVideoCallback parentCallback;

	SearchVideoByVideoRetryCallback(SearchVideoByVideoCallback searchVideoByVideoCallback) {
		this.parentCallback = searchVideoByVideoCallback;
	}

	@Override
	public final void onAction() {
		parentCallback.activity.finish();
	}
}
