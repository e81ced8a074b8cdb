/*
 * Handles the World Cup data response. On success it stores the bean, collects its match details
 * and displays them; on failure it shows a prompt. The loading dialog is dismissed in both cases.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.WorldCupBean;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

final class WorldCupDataCallback implements ResponseCallback {
    final SportSimilarActivity activity;

    WorldCupDataCallback(SportSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        // A zero code with a null result is treated as a failure too.
        if (code != 0 || result == null) {
            PromptToast.showPrompt(activity, code, new WorldCupRetryListener(this));
        } else {
            activity.worldCup = (WorldCupBean) ((CommonResponse) result).getData();
            SportSimilarActivity.collectWorldCupDetails(activity);
            SportSimilarActivity.displayList(activity, 1, activity.worldCupDetails);
        }
        LoadingDialogs.dismiss();
    }
}
