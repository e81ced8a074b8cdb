/*
 * Builds the URL from the fixed path iptv/api/v2/search/getStarById.json? plus the given
 * HttpRequest through CommonUrlBuilder, and fastjson parses the JSON reply into a CommonResponse
 * holding a StarProfileModel.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.StarProfileModel;

public class StarProfileRequest extends LesoHttpCommonRequest<StarProfileModel> {

    public StarProfileRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        return new CommonUrlBuilder("iptv/api/v2/search/getStarById.json?", httpRequest);
    }

    @Override
    public LetvBaseBean<StarProfileModel> parseData(String result) {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds the
        // nested StarProfileModel instead of a plain JSON map.
        return JSON.parseObject(result,
                new TypeReference<CommonResponse<StarProfileModel>>() {});
    }

}
