/*
 * Handles the team response. On success with data it stores the team, takes its match list, calls
 * isOpen and shows the list through displayList with 2. On failure it shows a retry prompt.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.SportTeamBean;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.PromptToast;

final class SportSimilarTeamCallback implements ResponseCallback {
	final SportSimilarActivity activity;

	SportSimilarTeamCallback(SportSimilarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(int status, String message, String tag, Object value) {
		if (status == 0 && value != null) {
			CommonResponse<SportTeamBean> response = (CommonResponse<SportTeamBean>) value;
			activity.sportTeam = response.getData();
			if (activity.sportTeam != null) {
				activity.worldCupDetails = activity.sportTeam.getMatchList();
				activity.isOpen();
				SportSimilarActivity.displayList(activity, 2, activity.worldCupDetails);
			}
		} else {
			PromptToast.showPrompt(activity, status, new SportSimilarTeamRetryCallback(this));
		}
		// Runs on every path, including success with null data.
		LoadingDialogs.dismiss();
	}
}
