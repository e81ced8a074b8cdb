/*
 * Handles the works-info response that lists a star's categories, and fans out one works-list
 * request per category, each on its own thread. An empty category list, or any category missing
 * its name or data type, ends loading with no per-category requests. A failed or malformed
 * response reports a load failure. StarWorksListCallback later fills in the category models kept
 * in worksInfo as each request returns.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.core.util.ThreadUtils;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarWorksInfoModel;

final class StarWorksCallback implements ResponseCallback {
    final StarDetailsActivity activity;

    StarWorksCallback(StarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        // Responses that arrive after destroy are ignored, so no request is started for a closed
        // page.
        if (this.activity.destroyed) {
            return;
        }
        if ((code == 0 || code == 1000) && result != null && (result instanceof LetvBaseBean)) {
            CommonResponse commonresponse = (CommonResponse) result;
            activity.worksInfo = (StarWorksInfoModel) commonresponse.getData();
            if ((activity.worksInfo != null) && (activity.worksInfo.getCategory_count_list() != null)) {
                // With zero categories there are no works to fetch, so the loading view is hidden
                // and the flow continues through isOpen.
                if (activity.worksInfo.getCategory_count_list().size() == 0) {
                    this.activity.showLoading(false);
                    activity.isOpen();
                } else {
                    // works are only requested when every category has a name and a data type
                    for (StarCategoryInfoModel starcategoryinfomodel : this.activity.worksInfo.getCategory_count_list())
                        if (StringUtils.isEmpty(starcategoryinfomodel.getCategory()) || StringUtils.isEmpty(starcategoryinfomodel.getDataType())) {
                            this.activity.showLoading(false);
                            activity.isOpen();
                            return;
                        }

                    for (StarCategoryInfoModel starcategoryinfomodel1 : this.activity.worksInfo.getCategory_count_list()) {
                        // Clearing the data list first means a category holds data only once its
                        // own response has arrived.
                        starcategoryinfomodel1.setDataList(null);
                        // Each task runs on a new thread, so nothing here fixes the order in which
                        // the categories finish.
                        ThreadUtils.runOnNewThread(new StarWorksCategoryTask(this.activity, starcategoryinfomodel1.getCategory(), starcategoryinfomodel1.getDataType()));
                    }

                }
            } else {
                StarDetailsActivity.onLoadFailed(activity);
            }
        } else {
            StarDetailsActivity.onLoadFailed(activity);
        }
    }
}
