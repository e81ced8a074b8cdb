/*
 * Handles each QR login check reply. On code 0 with data, it stores the returned user in the
 * activity. Only when both token and uid are non-blank does it save the login and cancel pending
 * 202 messages. Other replies are ignored.
 */
package com.letv.login.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.model2.UserInfo;

/** 扫码登录结果回调 */
final class LoginCallback
		implements ResponseCallback {
	final UserLoginActivity activity;

	LoginCallback(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(final int code, final String errorMsg,
			final String url, final Object data) {
		if (code == 0 && data != null) {
			this.activity.userInfo = ((UserInfo) ((CommonResponse<UserInfo>) data)
					.getData());
			if (StringUtils.isBlank(this.activity.userInfo.getToken())
					|| StringUtils.isBlank(this.activity.userInfo.getUid())) {
				return;
			}

			UserLoginActivity.saveLoginInfo(this.activity);
			this.activity.handler
					.removeMessages(202);
		}
	}
}
