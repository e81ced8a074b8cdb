/*
 * TypeReference subclass capturing CommonResponse<UserInfo> for account replies so fastjson keeps
 * it; holds its task.
 */
package com.letv.login.api;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.login.model2.UserInfo;

final class UserAccountType extends TypeReference<CommonResponse<UserInfo>> {
	final UserAccountTask task;
	
	UserAccountType(UserAccountTask task){
		this.task = task;
	}
	
}
