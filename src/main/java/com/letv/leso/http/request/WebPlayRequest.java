/*
 * Builds the URL from the fixed path iptv/api/new/m/bulldog.json? plus the given HttpRequest
 * through CommonUrlBuilder, and fastjson parses the JSON reply into a CommonResponse holding a
 * WebPlayModel.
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
import com.letv.leso.model.WebPlayModel;

public class WebPlayRequest extends LesoHttpCommonRequest<WebPlayModel> {

    public WebPlayRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        return new CommonUrlBuilder("iptv/api/new/m/bulldog.json?", httpRequest);
    }

    @Override
    public LetvBaseBean<WebPlayModel> parseData(String result) {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds a
        // typed WebPlayModel instead of a plain JSON map.
        return JSON.parseObject(result,
                new TypeReference<CommonResponse<WebPlayModel>>() {});
    }

}
