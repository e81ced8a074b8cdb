/*
 * First step of the star details load. It stores the star profile, sets starId from the profile
 * name and starts the works-info request. A failed code, a non-bean result or a null profile
 * reports a load failure instead.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.StarProfileModel;

final class StarProfileCallback implements ResponseCallback {
    final StarDetailsActivity activity;

    StarProfileCallback(StarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        // Responses that arrive after the activity is destroyed are dropped without touching its
        // state.
        if (this.activity.destroyed) {
            return;
        }
        activity.logger.info("code is " + code + ", msg is " + msg);
        // Both 0 and 1000 are accepted as success codes.
        if ((code == 0 || code == 1000) && result != null && (result instanceof LetvBaseBean)) {
            CommonResponse commonresponse = (CommonResponse) result;
            activity.profile = (StarProfileModel) commonresponse.getData();
            if (activity.profile == null) {
                StarDetailsActivity.onLoadFailed(activity);
            } else {
                // Each per-category works request reads starId later, so it must be set before
                // loadWorksInfo.
                activity.starId = activity.profile.getName();
                StarDetailsActivity.loadWorksInfo(activity);
            }
        } else {
            StarDetailsActivity.onLoadFailed(activity);
        }
    }
}
