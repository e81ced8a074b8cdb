/*
 * Builds the request that checks a play stream and reads the reply as a CommonResponse holding one
 * JsCheckBean. The caller's query parameters reach the builder through the HttpRequest given to
 * getRequestUrl.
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
import com.letv.leso.model.JsCheckBean;

/**
 * 播放流检测请求
 */
public class JsCheckRequest extends LesoHttpCommonRequest<JsCheckBean> {

    public JsCheckRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("/iptv/api/new/video/stream/check.json?", httpRequest);
        return c;
    }

    /**
     * Overriding parseData directly skips the base checkData, so a reply whose data is null is
     * returned as a bean instead of being rejected.
     */
    @Override
    public LetvBaseBean<JsCheckBean> parseData(String data) {
        CommonResponse<JsCheckBean> result = JSON.parseObject(data, new TypeReference<CommonResponse<JsCheckBean>>() {
        });
        return result;
    }
}
