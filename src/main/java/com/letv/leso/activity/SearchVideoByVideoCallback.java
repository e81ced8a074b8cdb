/*
 * On success with data, stores the returned list on the activity and builds its adapter. Otherwise
 * it shows a prompt whose action closes the activity. The loading dialog is dismissed either way.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

import java.util.ArrayList;

final class SearchVideoByVideoCallback implements ResponseCallback {
	final SearchVideoByVideoActivity activity;

	SearchVideoByVideoCallback(SearchVideoByVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(int status, String message, String tag, Object value) {
		if (status == 0 && value != null) {
			CommonResponse response = (CommonResponse) value;
			activity.videoList = (ArrayList) response.getData();
			activity.initAdapter();
		} else {
			PromptToast.showPrompt(activity, status, new SearchVideoByVideoRetryCallback(this));
		}
		LoadingDialogs.dismiss();
	}
}
