/*
 * Handles the string request that comes before the game search. Failure dismisses the loading
 * dialog and shows a prompt; success passes the returned string to searchSportGames.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

final class SportSimilarStringCallback implements ResponseCallback {
    final SportSimilarActivity activity;

    SportSimilarStringCallback(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        if (code != 0 || result == null) {
            // Success does not dismiss the dialog here, so it stays showing into the search step.
            LoadingDialogs.dismiss();
            PromptToast.showPrompt(activity, code, new SportSimilarStringRetryListener(this));
            return;
        }
        SportSimilarActivity.searchSportGames(activity, (String) ((CommonResponse) result).getData());
    }
}
