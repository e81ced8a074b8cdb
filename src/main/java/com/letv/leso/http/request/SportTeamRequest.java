/*
 * Requests the matches for a sports team from the getMatchByTeamId search endpoint and maps the
 * reply onto a CommonResponse of SportTeamBean. The team and other parameters come through the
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
import com.letv.leso.model.SportTeamBean;

public class SportTeamRequest extends LesoHttpCommonRequest<SportTeamBean> {

    public SportTeamRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("/iptv/api/v2/search/getMatchByTeamId.json?", httpRequest);
        return c;
    }

    /**
     * Because parseData is overridden directly, the base checkData is skipped, and null data is
     * returned unchanged.
     */
    @Override
    public LetvBaseBean<SportTeamBean> parseData(String data) {
        CommonResponse<SportTeamBean> result = JSON.parseObject(data, new TypeReference<CommonResponse<SportTeamBean>>() {
        });
        return result;
    }
}
