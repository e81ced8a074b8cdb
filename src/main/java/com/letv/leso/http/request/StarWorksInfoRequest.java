/*
 * Builds the URL from the fixed path iptv/api/v2/search/getStarByName.json? plus the given
 * HttpRequest through CommonUrlBuilder, and fastjson parses the JSON reply into a CommonResponse
 * holding a StarWorksInfoModel.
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
import com.letv.leso.model.StarWorksInfoModel;

public class StarWorksInfoRequest extends LesoHttpCommonRequest<StarWorksInfoModel> {

    public StarWorksInfoRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // The path ends in "?" so the parameters taken from httpRequest can follow it directly.
        return new CommonUrlBuilder("iptv/api/v2/search/getStarByName.json?", httpRequest);
    }

    @Override
    public LetvBaseBean<StarWorksInfoModel> parseData(String result) {
        // The TypeReference keeps the generic argument, so the payload becomes a typed
        // StarWorksInfoModel.
        return JSON.parseObject(result,
                new TypeReference<CommonResponse<StarWorksInfoModel>>() {});
    }

}
