/*
 * Fetches the server's wall-clock time for WallClock. getRequestUrl builds the endpoint address
 * from the request's parameters, and parseData turns the JSON reply into a CommonResponse whose
 * Long payload WallTimeCallback reads as epoch milliseconds.
 */
package com.letv.core.time;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.task.DataLoader;
import com.letv.core.http.request.UrlBuilder;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;

/**
 * 校时接口
 */
public final class WallTimeRequest extends DataLoader {

    public WallTimeRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    public final BaseUrlBuilder getRequestUrl(HttpRequest request) {
        UrlBuilder requestUrl = new UrlBuilder("http://api.service.example/", "/iptv/api/v2/message/walltime.json?", request);
        return requestUrl;
    }

    @Override
    public final LetvBaseBean<Long> parseData(String content) {
        // A generic target type cannot be passed as a plain class, so a TypeReference subclass
        // carries CommonResponse<Long> to fastjson.
        CommonResponse<Long> response = JSON.parseObject(content, new WallTimeTypeReference(this));
        return response;
    }
}
