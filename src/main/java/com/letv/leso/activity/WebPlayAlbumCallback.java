/*
 * Fills the activity-wide static WebPlayActivity.albumData from the album response and normalises
 * it. albumData ends null on a failed response, or when the album lacks a category id, a source or
 * a video list. For sources other than "1", blank album and video types get default values. When
 * the album's sub-source differs from the activity's website, the maximum progress is refreshed.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;

import java.util.Iterator;

final class WebPlayAlbumCallback implements ResponseCallback {
    final WebPlayActivity activity;

    WebPlayAlbumCallback(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        if (code != 0 || result == null || !(result instanceof CommonResponse)) {
            WebPlayActivity.albumData = null;
        } else {
            WebPlayActivity.albumData = ((AlbumNewDataBean) ((CommonResponse) result).getData());
            if (WebPlayActivity.albumData == null || StringUtils.isEmpty(WebPlayActivity.albumData.getCategoryId()) || StringUtils.isEmpty(WebPlayActivity.albumData.getSrc())) {
                WebPlayActivity.albumData = null;
            } else if (WebPlayActivity.albumData.getVideoList() != null) {
                // Albums whose source is "1" keep their types as sent.
                if (!"1".equals(WebPlayActivity.albumData.getSrc())) {
                    if (StringUtils.isEmpty(WebPlayActivity.albumData.vType)) {
                        WebPlayActivity.albumData.vType = "180001";
                    }

                    Iterator iterator = WebPlayActivity.albumData.getVideoList().iterator();
                    while (iterator.hasNext()) {
                        DetailVideoInfo detailinfo = (DetailVideoInfo) iterator.next();
                        if (StringUtils.isEmpty(detailinfo.getVideoType())) {
                            detailinfo.setVideoType("1");
                        }
                    }
                }

                // activity.website must be non-null here, because equals is called on it.
                if (!activity.website.equals(WebPlayActivity.albumData.getSubSrc())) {
                    this.activity.refreshMaxProgress();
                }
            } else {
                WebPlayActivity.albumData = null;
            }
        }
    }
}
