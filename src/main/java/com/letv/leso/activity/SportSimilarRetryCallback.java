/*
 * Retry listener passed to the failure prompt of the first sport-similar request, holding that
 * request's callback.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SportSimilarRetryCallback implements SimpleListener {
	final SportSimilarCallback parentCallback;

	SportSimilarRetryCallback(SportSimilarCallback sportSimilarCallback) {
		this.parentCallback = sportSimilarCallback;
	}

	@Override
	public final void onAction() {
	}
}
