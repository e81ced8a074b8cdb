/*
 * Main-thread handler for the load thread's message 1, which requests cards for the default
 * keyword.
 */
package com.letv.leso.activity;

import android.os.Handler;
import android.os.Message;

final class SearchHotHandler extends Handler {
	final SearchHotActivity activity;

	SearchHotHandler(SearchHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.requestCards(activity.defaultKeyword, true);
			break;
		default:
			break;
		}
	}
}
