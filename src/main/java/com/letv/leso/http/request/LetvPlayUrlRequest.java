/*
 * Asks the video service for play URLs and maps the JSON reply onto a CommonResponse of
 * LetvPlayUrl. Parameters come in through the HttpRequest handed to getRequestUrl.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.LetvPlayUrl;

public class LetvPlayUrlRequest extends LesoHttpCommonRequest<LetvPlayUrl> {

    public LetvPlayUrlRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("/iptv/api/new/video/all/play/get.json?", httpRequest);
        return c;
    }

    /**
     * The anonymous TypeReference subclass keeps LetvPlayUrl as the type argument; a plain class
     * token would leave the data field untyped. The base checkData is not run here.
     */
    @Override
    public LetvBaseBean<LetvPlayUrl> parseData(String data) {
        CommonResponse<LetvPlayUrl> result = JSON.parseObject(data, new TypeReference<CommonResponse<LetvPlayUrl>>() {
        });
        return result;
    }
}
