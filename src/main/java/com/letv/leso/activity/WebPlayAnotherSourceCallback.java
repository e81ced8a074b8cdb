/*
 * Attaches an alternative source to the shared static albumData when the response carries a
 * website bean with a video list; any other response is ignored.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.AlbumWebSiteBean;

final class WebPlayAnotherSourceCallback implements ResponseCallback {
    final WebPlayActivity activity;

    WebPlayAnotherSourceCallback(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, String msg, String key, Object result) {
        if (code == 0 && result != null && (result instanceof CommonResponse)) {
            CommonResponse commonresponse = (CommonResponse) result;
            // albumData must already be non-null, since it is dereferenced without a check, so the
            // album callback has to have filled it first.
            if (commonresponse.getData() != null && ((AlbumWebSiteBean) commonresponse.getData()).getVideoList() != null)
                WebPlayActivity.albumData.setAnotherSouce((AlbumWebSiteBean) commonresponse.getData());
        }
    }
}
