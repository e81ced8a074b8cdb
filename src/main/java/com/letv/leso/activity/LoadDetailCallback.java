/*
 * Handles the response to the detail-page album request for DetailActivity. A successful response
 * becomes activity.albumData, which is then normalized: a missing video list becomes empty, and
 * for any src other than "1" a blank vType and blank per-video types get fixed defaults. The
 * category id is parsed into activity.detailType before activity.isOpen() is called, so isOpen can
 * rely on both values. Every failure path shows the load-error view through
 * DetailActivity.showLoadError and logs the reason.
 */
package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.StringRes;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;

final class LoadDetailCallback implements ResponseCallback {
	final DetailActivity activity;

	// access flags 0x0
	LoadDetailCallback(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void callback(int code, String msg, String extra, Object result) {
		// Responses that arrive after the activity is destroyed are dropped, so no view of a dead
		// activity is touched.
		if (activity.destroyed) {
			return;
		}

		CriticalPathLogger.log(PageKey.LesoDetailActivity, "loadDetail code is " + code + ", msg is " + msg);
		if ((code == 0) && (result != null) && (result instanceof CommonResponse)) {
			activity.albumData = ((AlbumNewDataBean) ((CommonResponse) result).getData());
			if ((!StringUtils.isEmpty(activity.albumData.getCategoryId())) && (!StringUtils.isEmpty(activity.albumData.getSrc()))) {
				// Replacing a null list with an empty one lets the loop below and later readers
				// iterate the videos without a null check.
				if (activity.albumData.getVideoList() == null) {
					CriticalPathLogger.log(PageKey.LesoDetailActivity, "loadDetail video list is null");
					activity.albumData.setVideoList(new ArrayList());
				}

				if (!"1".equals(activity.albumData.getSrc())) {
					if (StringUtils.isEmpty(activity.albumData.vType)) {
						activity.albumData.vType = "180001";
					}

					// The loop works on an array copy, but setVideoType changes the shared
					// elements, so the list in albumData sees each default.
					DetailVideoInfo[] videos = activity.albumData.getVideoList().toArray(new DetailVideoInfo[0]);
					int videoLen = videos.length;
					for (int i = 0; i < videoLen; i++) {
						DetailVideoInfo video = videos[i];
						if (StringUtils.isEmpty(video.getVideoType())) {
							video.setVideoType("1");
						}
					}
				}

				try {
					// A category id of "5" gives detailType 5 and opens the page. A non-numeric id
					// such as "abc" throws and takes the error branch instead.
					activity.detailType = Integer.parseInt(activity.albumData.getCategoryId());
					activity.isOpen();
					return;
				} catch (NumberFormatException e) {
					CriticalPathLogger.log(PageKey.LesoDetailActivity,
							"loadDetail failed category id = " + activity.albumData.getCategoryId());
					DetailActivity.showLoadError(activity, activity.getString(StringRes.loadFailed));
					return;
				}
			} else {
				DetailActivity.showLoadError(activity, activity.getString(StringRes.loadFailed));
				CriticalPathLogger.log(PageKey.LesoDetailActivity,
						"loadDetail failed + categoryId = " + activity.albumData.getCategoryId() + ", src = "
								+ activity.albumData.getSrc());
				return;
			}
		} else {
			// The server message is shown when it is present; otherwise the generic load-failed
			// string is used.
			DetailActivity.showLoadError(activity, (!TextUtils.isEmpty(msg)) ? msg : activity
					.getString(StringRes.loadFailed));
			CriticalPathLogger.log(PageKey.LesoDetailActivity, "loadDetail faild msg = " + msg);
			return;
		}
	}
}
