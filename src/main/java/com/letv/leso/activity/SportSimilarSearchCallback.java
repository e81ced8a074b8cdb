/*
 * Handles the sport game search for one keyword. A non-zero code shows a prompt. A
 * SearchResultItemModel result is turned into live games, the match states are updated for the
 * keyword, and the games are shown. The loading dialog is dismissed on every path.
 */
package com.letv.leso.activity;

import com.letv.leso.model.SearchResultItemModel;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

import java.util.ArrayList;

final class SportSimilarSearchCallback implements ResponseCallback {
    final SportSimilarActivity activity;
    private final String keyword;

    SportSimilarSearchCallback(SportSimilarActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        if (code != 0) {
            PromptToast.showPrompt(activity, code, new SportSimilarSearchRetryListener(this));
        } else if (result != null && (result instanceof SearchResultItemModel)) {
            SearchResultItemModel searchResultItemModel = (SearchResultItemModel) result;
            ArrayList list = SportSimilarActivity.findLiveGames(this.activity, searchResultItemModel);
            // A null list keeps the games from the previous search, and those are then updated and
            // redrawn.
            if (list != null) {
                this.activity.games = list;
            }
            SportSimilarActivity.updateMatchStates(this.activity, this.keyword);
            SportSimilarActivity.showGames(this.activity);
        }
        LoadingDialogs.dismiss();
    }
}
