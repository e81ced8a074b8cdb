/*
 * Handles the play-URL response for LetvPlayActivity. It walks LetvPlayActivity.definitions in
 * order and takes the first definition that has a non-empty URL in the response map. That URL is
 * stored as linkShellUrl and playFromLinkShell starts playback. If the request fails or no
 * definition matches, a redirection-error toast is shown and the activity closes.
 */
package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.R;
import com.letv.leso.model.LetvPlayUrl;
import com.letv.leso.view.CustomToast;

final class PlayUrlCallback implements ResponseCallback {
	final LetvPlayActivity activity;

	 // access flags 0x0
	PlayUrlCallback(LetvPlayActivity activity) {
		super();
		this.activity = activity;
	 }

	@Override
	public final void callback(int code, String msg, String extra, Object result) {
		LetvPlayUrl m;
		if ((code != 0) || (result == null) || !(result instanceof CommonResponse)) {
			CustomToast.makeTextFromResource(activity, R.string.web_play_redirection_error, 1).show();
			activity.finish();
			return;
		} else {
			m = ((LetvPlayUrl)((CommonResponse) result).getData());
			if ((m != null) && (m.getAllPlayUrl() != null)) {
				// The order of definitions sets the preference: with definitions {a, b} and a URL
				// only for b, b is played.
				String[] definitions = LetvPlayActivity.definitions;
				int defLen = definitions.length;
				for (int i = 0; i < defLen; i++) {
					String def = definitions[i];
					String url = (String) m.getAllPlayUrl().get(def);
					if (!StringUtils.isEmpty(url)) {
						activity.linkShellUrl = url;
						activity.playFromLinkShell();
						return;
					}
				}
			}

			// Reached when the response has no URL map or every definition maps to an empty URL.
			CustomToast.makeTextFromResource(activity, R.string.web_play_redirection_error, 1).show();
			activity.finish();
			return;
		}
	}
}
