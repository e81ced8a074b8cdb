/*
 * First step of the sport-similar load. On success it stores the returned string as the activity
 * title and starts the world-cup request. On failure it dismisses the loading dialog and shows a
 * retry prompt.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

final class SportSimilarCallback implements ResponseCallback {
	final SportSimilarActivity activity;

	SportSimilarCallback(SportSimilarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(int status, String message, String tag, Object value) {
		if (status == 0 && value != null) {
			if (value != null) {
				activity.title = ((CommonResponse<String>) value).getData();
				SportSimilarActivity.requestWorldCup(activity);
			}
		} else {
			LoadingDialogs.dismiss();
			PromptToast.showPrompt(activity, status, new SportSimilarRetryCallback(this));
		}
	}
}
