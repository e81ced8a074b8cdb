/*
 * Handles the response to switching a detail page to another video source. On a successful,
 * non-empty response the new website data is stored on activity.albumData and the detail fragments
 * refresh from it. Otherwise the failure is logged with the album id and the requested source.
 * Both paths close the loading dialog through DetailActivity.hideLoading.
 */
package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.StringRes;
import com.letv.leso.fragment.DetailBaseFragment;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.model.AlbumWebSiteBean;
import com.letv.leso.view.CustomToast;

final class OtherSourceCallback implements ResponseCallback {
    /**
     * The album id and the requested source are kept only so they can appear in the failure log.
     */
    private final String aid;
    final DetailActivity activity;
    private final String newSource;

    // access flags 0x0
    OtherSourceCallback(DetailActivity activity, String aid, String newSource) {
        this.activity = activity;
        this.aid = aid;
        this.newSource = newSource;
    }

    @Override
    public final void callback(int code, String msg, String extra, Object result) {
        // A response with code 0 but null data counts as a failure, so setAnotherSouce is never
        // given null.
        if ((code == 0) && (result != null) && ((result instanceof CommonResponse)) && (((CommonResponse) result).getData() != null)) {
            this.activity.albumData.setAnotherSouce((AlbumWebSiteBean) ((CommonResponse) result).getData());
            // Every fragment refreshes with the new source before the loading dialog closes.
            DetailBaseFragment[] detailBizFragments = this.activity.fragments;
            int detailBizFragmentLen = detailBizFragments.length;
            for (int i = 0; i < detailBizFragmentLen; i++) {
                detailBizFragments[i].refreshData(true);
            }
            DetailActivity.hideLoading(this.activity);
        } else {
            CriticalPathLogger.log(PageKey.LesoDetailActivity, "onVideoSouceChanged load other source failed aid = " + this.aid + ", newSource = " + this.newSource);
            // On failure albumData is left unchanged; the loading dialog closes and a toast is
            // shown, with the server message first.
            DetailActivity.hideLoading(this.activity);
            CustomToast.makeShortText(this.activity, TextUtils.isEmpty(msg) ? this.activity.getString(StringRes.sourceLoadFailed) : msg).show();
        }
    }
}
