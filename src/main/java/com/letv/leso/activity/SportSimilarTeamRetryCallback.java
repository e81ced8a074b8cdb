/*
 * Retry listener given to the team request's failure prompt, holding the callback that created it.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class SportSimilarTeamRetryCallback implements SimpleListener {
	final SportSimilarTeamCallback parentCallback;

	SportSimilarTeamRetryCallback(SportSimilarTeamCallback sportSimilarTeamCallback) {
		this.parentCallback = sportSimilarTeamCallback;
	}

	@Override
	public final void onAction() {
	}
}
