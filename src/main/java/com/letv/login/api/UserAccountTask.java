/*
 * Fetches account details from the user account endpoint for the request it is given and parses
 * the reply into a CommonResponse carrying a UserInfo via UserAccountType. As with the other login
 * tasks, a null parse or a successful reply with invalid data makes BaseLoginTask throw.
 */
package com.letv.login.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.model2.UserInfo;
import com.letv.login.request.LoginRequest;

public final class UserAccountTask extends BaseLoginTask<UserInfo> {

	public UserAccountTask(final Context context,
			final ResponseCallback responseCallback) {
		super(context, responseCallback);
	}

	@Override
	public final LetvBaseBean<UserInfo> parseResponse(final String s) {
		return (LetvBaseBean<UserInfo>) JSON.parseObject(s,
				new UserAccountType(this));
	}

	@Override
	public final BaseUrlBuilder getRequestUrl(final HttpRequest httpRequest) {
		return new LoginRequest(
				"/iptv/api/new/user/account/getUserAccount.json",
				httpRequest);
	}
}
