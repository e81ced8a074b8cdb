/*
 * Closes the DetailVideoSourceActivity held by its parent VideoSourceCallback when its action
 * fires. VideoSourceCallback hands it to the prompt shown after a failed request.
 */
package com.letv.leso.activity;

import com.letv.leso.listener.SimpleListener;

final class FinishCallback implements SimpleListener {
	final VideoSourceCallback parentCallback;

	// access flags 0x0
	FinishCallback(VideoSourceCallback parentCallback) {
		super();
		this.parentCallback = parentCallback;
	}

	@Override
	public final void onAction() {
		this.parentCallback.activity.finish();
	}
}
