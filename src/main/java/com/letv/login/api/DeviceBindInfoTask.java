package com.letv.login.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.request.LoginRequest;
import com.letv.login.request.model.IntPair;

/**
 * Fetches device binding information; the reply's data field is parsed as an IntPair.
 */
public final class DeviceBindInfoTask extends BaseLoginTask<IntPair> {

	public DeviceBindInfoTask(final Context context,
			final ResponseCallback responseCallback) {
		super(context, responseCallback);
	}

	 @Override
     public final LetvBaseBean<IntPair> parseResponse(final String s) {
		 // The type reference supplies CommonResponse<IntPair>, so fastjson fills data with an
		 // IntPair; IntPair has no setters, so its private fields are filled directly.
		 return (LetvBaseBean<IntPair>) JSON.parseObject(s,
              new DeviceBindInfoType(this), Feature.SupportNonPublicField);
		 
     }
	
	@Override
	public final BaseUrlBuilder getRequestUrl(final HttpRequest httpRequest) {
		return new LoginRequest("iptv/api/new/vip/devicebind/getDeviceBindInfo.json",
				httpRequest);
	}
}
