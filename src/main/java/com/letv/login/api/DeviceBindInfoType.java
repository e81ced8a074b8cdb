/*
 * TypeReference subclass capturing CommonResponse<IntPair> so fastjson fills the data with an
 * IntPair; holds its task.
 */
package com.letv.login.api;

import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.login.request.model.IntPair;

final class DeviceBindInfoType extends TypeReference<CommonResponse<IntPair>> {
	final DeviceBindInfoTask task;
	
	DeviceBindInfoType(DeviceBindInfoTask task){
		this.task = task;
	}
}
