/*
 * TypeReference subclass capturing CommonResponse<String> so fastjson can parse the generic reply;
 * holds its task.
 */
package com.letv.login.api;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;

final class CreateQrCodeType extends TypeReference<CommonResponse<String>> {
		final CreateQrCodeTask task;
		
		CreateQrCodeType(CreateQrCodeTask task){
			this.task = task;
		}
}
