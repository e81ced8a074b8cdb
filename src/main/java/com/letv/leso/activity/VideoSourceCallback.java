/*
 * Handles the website-list response for DetailVideoSourceActivity. On success the list is stored
 * in activity.sites and shown with showWebSites. On failure a prompt is shown whose action
 * finishes the activity through FinishCallback.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

import java.util.ArrayList;

final class VideoSourceCallback implements ResponseCallback {
	final DetailVideoSourceActivity activity;

	// access flags 0x0
	VideoSourceCallback(DetailVideoSourceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void callback(int code, String msg, String extra, Object result) {
		if ((code == 0) && (result != null)) {
			activity.sites = ((ArrayList) ((CommonResponse) result).getData());
			activity.showWebSites();
		} else {
			PromptToast.showPrompt(activity, code, new FinishCallback(this));
		}

		// The loading dialog is dismissed on both paths.
		LoadingDialogs.dismiss();
	}
}
