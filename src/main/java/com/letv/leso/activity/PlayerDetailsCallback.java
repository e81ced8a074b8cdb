/*
 * Handles the response to the player-details request. Results that arrive after the activity is
 * destroyed are ignored. Otherwise it hides the loading state and then either stores the returned
 * video model and calls isOpen, or shows a toast.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.StringRes;
import com.letv.leso.model.PlayerVideosModel;
import com.letv.leso.view.CustomToast;

final class PlayerDetailsCallback implements ResponseCallback {
	final PlayerDetailsActivity activity;

	PlayerDetailsCallback(PlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(int status, String message, String tag, Object value) {
        // A late response must not touch the views of a destroyed activity.
        if (activity.destroyed) {
            return;
        }
        activity.log.debug("code is " + status + ", msg is " + message);
        activity.showLoading(false);
        // Status 0 and status 1000 both count as success.
        if ((status == 0 || status == 1000) && value != null && value instanceof LetvBaseBean) {
            CommonResponse<PlayerVideosModel> response = (CommonResponse<PlayerVideosModel>) value;
            activity.videosModel = response.getData();
            if (activity.videosModel == null) {
                return;
            }
            if (activity.videosModel.getVideo_list().size() == 0) {
                activity.isOpen();
            } else {
                activity.isOpen();
            }
        } else {
            // When the server message is empty, the load_failed string is shown instead.
            CustomToast.makeShortText(activity, StringUtils.isEmpty(message) ? activity.getString(StringRes.load_failed) : message).show();
        }
	}
}
