/*
 * Handles the card-list response. On success it stores the returned list on the activity and shows
 * the cards; on failure it shows a prompt toast. The loading dialog is dismissed either way.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

import java.util.ArrayList;

final class DefineCardListCallback implements ResponseCallback {
    final DefineCardActivity activity;

    DefineCardListCallback(DefineCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        // A zero code with a null result is treated as a failure too.
        if (code != 0 || result == null) {
            PromptToast.showPrompt(activity, code, new DefineCardRetryListener(this));
        } else {
            activity.cards = (ArrayList) ((CommonResponse) result).getData();
            activity.showCards();
        }
        LoadingDialogs.dismiss();
    }
}
