/*
 * Requests the getPlayerDetailById search endpoint for a person's representative works and maps
 * the JSON reply onto a CommonResponse of PlayerVideosModel. Parameters reach the builder through
 * the HttpRequest given to getRequestUrl.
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
import com.letv.leso.model.PlayerVideosModel;

/**
 * 影人代表作请求
 */
public class PlayerVideosRequest extends LesoHttpCommonRequest<PlayerVideosModel> {

    public PlayerVideosRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/getPlayerDetailById.json?", httpRequest);
        return c;
    }

    /**
     * Because parseData is overridden directly, the base checkData is skipped, and a reply with
     * null data is returned unchanged.
     */
    @Override
    public LetvBaseBean<PlayerVideosModel> parseData(String data) {
        CommonResponse<PlayerVideosModel> result = JSON.parseObject(data, new TypeReference<CommonResponse<PlayerVideosModel>>() {
        });
        return result;
    }
}
