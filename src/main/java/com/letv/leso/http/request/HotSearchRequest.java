/*
 * Loads the home page's hot-search content. getRequestUrl points CommonUrlBuilder at the searchHot
 * endpoint with the caller's parameters. parseData uses fastjson to read the response into a
 * HotSearchResponse holding a list of AlbumDataBean.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.bean.AlbumDataBean;
import com.letv.leso.http.bean.HotSearchResponse;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;

import java.util.ArrayList;

/**
 * 获取首页搜索内容
 */
public class HotSearchRequest extends LesoHttpCommonRequest<ArrayList<AlbumDataBean>> {

    public HotSearchRequest(Context context, ResponseCallback listener) {
        super(context, listener);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest param) {
        return new CommonUrlBuilder("iptv/api/v2/search/searchHot.json?", param);
    }

    @Override
    public LetvBaseBean<ArrayList<AlbumDataBean>> parseData(String response) {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so fastjson
        // builds AlbumDataBean elements rather than plain JSON objects.
        LetvBaseBean<ArrayList<AlbumDataBean>> data = JSON.parseObject(response, new TypeReference<HotSearchResponse<ArrayList<AlbumDataBean>>>() {
        });
        return data;
    }
}
