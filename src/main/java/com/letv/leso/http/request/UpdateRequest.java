package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.request.UrlBuilder;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.leso.model.UpdateTerminalModel;

public class UpdateRequest extends LesoHttpCommonRequest<UpdateTerminalModel> {

    public UpdateRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // Unlike the other requests, this one names its own host through UrlBuilder, so a
        // change to the host used by CommonUrlBuilder does not reach it. The path still ends in
        // "?" for the parameters.
        return new UrlBuilder("http://api.video.example/", "iptv/api/terminal/terminalEnter.json?",
                httpRequest, 8193);
    }

    @Override
    public LetvBaseBean<UpdateTerminalModel> parseData(String result) {
        return JSON.parseObject(result, new TypeReference<CommonResponse<UpdateTerminalModel>>() {});
    }

}
