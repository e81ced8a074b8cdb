/*
 * Handles the player-profile response for PlayerDetailsActivity. Codes 0 and 1000 count as
 * success. A profile in the result is stored in activity.profileModel, its player name becomes
 * activity.title, and PlayerDetailsActivity.loadVideos continues the loading. Other codes, a
 * missing result or a null profile hide the loading view and show a toast; a null profile also
 * finishes the activity.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.StringRes;
import com.letv.leso.model.PlayerProfileModel;
import com.letv.leso.view.CustomToast;

final class PlayerDetailsCallback2 implements ResponseCallback {
	final PlayerDetailsActivity activity;

	// access flags 0x0
	PlayerDetailsCallback2(PlayerDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void callback(int code, String msg, String extra, Object result) {
		if (activity.destroyed) {
			return;
		} else {
			activity.log.info("code is " + code + ", msg is " + msg);
			// For example, code 1000 with a profile goes on to load videos, while code 500 shows
			// the server message or the generic load-failed text.
			if ((code != 0) && (code != 1000)) {
				activity.showLoading(false);
				CustomToast
						.makeShortText(activity, StringUtils.isEmpty(msg) ? activity.getString(StringRes.loadFailed) : msg)
						.show();
				return;
			} else if ((result != null) && ((result instanceof LetvBaseBean))) {
				activity.profileModel = ((PlayerProfileModel) ((CommonResponse) result).getData());
				if (activity.profileModel == null) {
					activity.showLoading(false);
					CustomToast.makeShortText(activity, activity.getString(StringRes.loadFailed)).show();
					activity.finish();
					return;
				}

				activity.title = activity.profileModel.getPlayerName();
				// loadVideos runs only after title and profileModel are set, so it can use both.
				PlayerDetailsActivity.loadVideos(activity);
				return;
			} else {
				activity.showLoading(false);
				CustomToast.makeShortText(activity, StringUtils.isEmpty(msg) ? activity.getString(StringRes.loadFailed) : msg)
						.show();
			}
		}
	}
}
