/*
 * Runs in the background and fills the activity's default keyword from the saved channel. When
 * logged in with a non-empty username, it also sets the card type. It then sends message 1 so the
 * card request runs on the handler.
 */
package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.leso.util.DefineChannelUtils;
import com.letv.login.manager.LoginManager;

final class SearchHotLoadThread extends Thread {
	final SearchHotActivity activity;

	SearchHotLoadThread(SearchHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String channel = DefineChannelUtils.loadChannel();
		if (channel != null) {
			activity.defaultKeyword = channel;
		}
		if (LoginManager.getLoginStatus() != 0) {
			String username = LoginManager.getUsername();
			if (!TextUtils.isEmpty(username)) {
				activity.cardType = username;
			}
		}
		activity.handler.sendEmptyMessage(1);
	}
}
