/*
 * Builds the URL from the path /iptv/api/v2/search/getMatches.json plus the given HttpRequest
 * through CommonUrlBuilder, and fastjson parses the JSON reply into a CommonResponse holding a
 * WorldCupBean.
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
import com.letv.leso.model.WorldCupBean;

public class WorldCupRequest extends LesoHttpCommonRequest<WorldCupBean> {

    public WorldCupRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // The path already carries the query type=1, so every request built here asks for that
        // value whatever httpRequest holds.
        return new CommonUrlBuilder("/iptv/api/v2/search/getMatches.json?type=1", httpRequest);
    }

    @Override
    public LetvBaseBean<WorldCupBean> parseData(String result) {
        return JSON.parseObject(result, new TypeReference<CommonResponse<WorldCupBean>>() {});
    }

}
