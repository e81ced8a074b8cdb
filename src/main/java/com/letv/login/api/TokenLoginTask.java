/*
 * Sends the request it is given to the token login endpoint and parses the reply into a
 * CommonResponse carrying a UserInfo, with TokenLoginType keeping the generic type. BaseLoginTask
 * then accepts it only if it failed or its data is valid.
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

public final class TokenLoginTask extends BaseLoginTask<UserInfo> {

	public TokenLoginTask(final Context context,
			final ResponseCallback responseCallback) {
		super(context, responseCallback);
	}

	@Override
	public final LetvBaseBean<UserInfo> parseResponse(final String s) {
		return (LetvBaseBean<UserInfo>) JSON.parseObject(s,
				new TokenLoginType(this));
	}

	@Override
	public final BaseUrlBuilder getRequestUrl(final HttpRequest httpRequest) {
		return new LoginRequest("/iptv/api/v2/user/tokenLogin.json",
				httpRequest);
	}
}
