/*
 * Handles the sport title request. On failure it dismisses the loading dialog and shows a prompt;
 * on success it stores the returned string as the activity title and starts the team request.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

final class SportSimilarDataCallback implements ResponseCallback {
    final SportSimilarActivity activity;

    SportSimilarDataCallback(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        if (code != 0 || result == null) {
            // The dialog is dismissed only on this path; on success this callback leaves it
            // showing.
            LoadingDialogs.dismiss();
            PromptToast.showPrompt(activity, code, new SportSimilarRetryListener(this));
            return;
        }
        if (result != null) {
            activity.title = (String) ((CommonResponse) result).getData();
            SportSimilarActivity.requestSportTeam(activity);
        }
    }
}
