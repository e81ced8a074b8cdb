/*
 * Requests the getPlayerById search endpoint for film-person details and maps the JSON reply onto
 * a CommonResponse of PlayerProfileModel. The id and any other parameters travel in the
 * HttpRequest given to getRequestUrl.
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
import com.letv.leso.model.PlayerProfileModel;

/**
 * 影人详情请求
 */
public class PlayerProfileRequest extends LesoHttpCommonRequest<PlayerProfileModel>{

    public PlayerProfileRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/getPlayerById.json?", httpRequest);
        return c;
    }

    /**
     * Because parseData is overridden directly, the base checkData is skipped, and a reply with
     * null data is returned as is.
     */
    @Override
    public LetvBaseBean<PlayerProfileModel> parseData(String data) {
        CommonResponse<PlayerProfileModel> result = JSON.parseObject(data, new TypeReference<CommonResponse<PlayerProfileModel>>() {
        });
        return result;
    }
}
