/*
 * Fetches a channel's program list. getRequestUrl points CommonUrlBuilder at the getStartvProgram
 * endpoint with the caller's parameters. parseData reads the JSON with fastjson into a
 * CommonResponse wrapping a list of TVDetailPageBean.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.TVDetailPageBean;

import java.util.ArrayList;

public class TVDetailRequest extends LesoHttpCommonRequest<ArrayList<TVDetailPageBean>> {

    public TVDetailRequest(Context context, ResponseCallback lisenter) {
        super(context, lisenter);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest param) {
        return new CommonUrlBuilder("iptv/api/v2/search/getStartvProgram.json?", param);
    }

    @Override
    public LetvBaseBean<ArrayList<TVDetailPageBean>> parseData(String response) {
        // Works as in HotSearchRequest, but through the CommonResponse wrapper. The anonymous
        // TypeReference keeps the element type so the list holds TVDetailPageBean objects.
        LetvBaseBean<ArrayList<TVDetailPageBean>> data = JSON.parseObject(response, new TypeReference<CommonResponse<ArrayList<TVDetailPageBean>>>() {
        });
        return data;
    }
}
