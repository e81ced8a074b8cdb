/*
 * TypeReference subclass capturing CommonResponse<UserInfo> for token login replies so fastjson
 * keeps it; holds its task.
 */
package com.letv.login.api;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.login.model2.UserInfo;

final class TokenLoginType extends TypeReference<CommonResponse<UserInfo>> {

	final TokenLoginTask task;
	
	TokenLoginType(TokenLoginTask task){
		this.task = task;
	}
}
