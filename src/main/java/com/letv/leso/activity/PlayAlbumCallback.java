/*
 * Loads album data for LetvPlayActivity into the static field LetvPlayActivity.currentAlbum. A
 * failed response, or an album missing its category id, its source or its video list, leaves
 * currentAlbum null. Otherwise, when src is not "1", a blank vType and blank video types get the
 * same fixed defaults that LoadDetailCallback uses.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;

final class PlayAlbumCallback implements ResponseCallback {
	final LetvPlayActivity activity;

	// access flags 0x0
	PlayAlbumCallback(LetvPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void callback(int code, String msg, String extra, Object result) {
		if ((code == 0) && (result != null) && ((result instanceof CommonResponse))) {
			LetvPlayActivity.currentAlbum = ((AlbumNewDataBean) ((CommonResponse) result).getData());
			// After this method runs, currentAlbum is either null or has a category id, a source
			// and a video list.
			if ((LetvPlayActivity.currentAlbum == null) || (StringUtils.isEmpty(LetvPlayActivity.currentAlbum.getCategoryId())) || (StringUtils.isEmpty(LetvPlayActivity.currentAlbum.getSrc()))) {
				LetvPlayActivity.currentAlbum = null;
			} else {
				if (LetvPlayActivity.currentAlbum.getVideoList() == null) {
					// Unlike LoadDetailCallback, a null video list rejects the whole album instead
					// of being replaced by an empty list.
					LetvPlayActivity.currentAlbum = null;
				} else if (!"1".equals(LetvPlayActivity.currentAlbum.getSrc())) {
					if (StringUtils.isEmpty(LetvPlayActivity.currentAlbum.vType)) {
						LetvPlayActivity.currentAlbum.vType = "180001";
					}

					DetailVideoInfo[] videos = LetvPlayActivity.currentAlbum.getVideoList().toArray(new DetailVideoInfo[0]);
					int videoLen = videos.length;
					// Only blank video types are set to "1"; types that are already set stay as
					// they are.
					for (int i = 0; i < videoLen; i++) {
						DetailVideoInfo video = videos[i];
						if (StringUtils.isEmpty(video.getVideoType())) {
							video.setVideoType("1");
						}
					}
				}
			}

			return;
		} else {
			LetvPlayActivity.currentAlbum = null;
			return;
		}
	}
}
