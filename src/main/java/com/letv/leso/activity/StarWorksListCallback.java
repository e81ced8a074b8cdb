/*
 * Stores one category's works-list response in the matching category of the activity's worksInfo,
 * then tells the activity that data arrived. The category is found by equal name and data type. A
 * missing payload, or one without a data list, is replaced by empty album and video lists, so a
 * finished category never keeps a null data list.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarWorksListModel;

import java.util.ArrayList;
import java.util.Iterator;

final class StarWorksListCallback implements ResponseCallback {
    final StarWorksCategoryTask parent;

    StarWorksListCallback(StarWorksCategoryTask parent) {
        this.parent = parent;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        // Any failed code or non-CommonResponse result fails the whole page load, not only this
        // category.
        if ((code != 0 && code != 1000) || result == null || !(result instanceof CommonResponse)) {
            StarDetailsActivity.onLoadFailed(this.parent.activity);
            return;
        }
        CommonResponse commonresponse = (CommonResponse) result;
        Iterator iterator = parent.activity.worksInfo.getCategory_count_list().iterator();
        StarCategoryInfoModel starcategoryinfomodel;
        // Linear scan for the first entry whose category and data type both equal this task's. The
        // works callback checked these fields as non-empty before any task started. If no entry
        // matches, the response is dropped and onWorksDataLoaded is not called.
        do {
            if (!iterator.hasNext())
                return;
            starcategoryinfomodel = (StarCategoryInfoModel) iterator.next();
        } while (!starcategoryinfomodel.getCategory().equals(this.parent.category) || !starcategoryinfomodel.getDataType().equals(this.parent.dataType));
        // A null payload becomes a new model that holds empty album and video lists.
        if (commonresponse.getData() == null) {
            StarCategoryInfoModel starcategoryinfomodel1 = new StarCategoryInfoModel();
            StarWorksListModel starworkslistmodel = new StarWorksListModel();
            starworkslistmodel.setAlbum_list(new ArrayList());
            starworkslistmodel.setVideo_list(new ArrayList());
            starcategoryinfomodel1.setDataList(starworkslistmodel);
            commonresponse.setData(starcategoryinfomodel1);
        } else if (((StarCategoryInfoModel) commonresponse.getData()).getDataList() == null) {
            StarWorksListModel starworkslistmodel1 = new StarWorksListModel();
            starworkslistmodel1.setAlbum_list(new ArrayList());
            starworkslistmodel1.setVideo_list(new ArrayList());
            ((StarCategoryInfoModel) commonresponse.getData()).setDataList(starworkslistmodel1);
        }
        starcategoryinfomodel.setDataList(((StarCategoryInfoModel) commonresponse.getData()).getDataList());
        // Called once per category response; with three categories it runs three times.
        StarDetailsActivity.onWorksDataLoaded(this.parent.activity);
    }
}
