/*
 * Runs a search against sresult_v2 and parses the reply into a SearchResultItemModel wrapping
 * SearchResultModel, the only request here with that response type. It is also the only one that
 * overrides isNeedCache. Parsing bypasses the base parse and checkData steps.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;

/**
 * 搜索请求
 */
public class SearchRequest extends LesoHttpCommonRequest<SearchResultModel> {
    public SearchRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/sresult_v2.json?", httpRequest);
        return c;
    }

    @Override
    public LetvBaseBean<SearchResultModel> parseData(String data) {
        SearchResultItemModel<SearchResultModel> bean = JSON.parseObject(data, new TypeReference<SearchResultItemModel<SearchResultModel>>() {
        });
        return bean;
    }

    /**
     * Answers false to the DataLoader isNeedCache hook, so DataLoader is told this request does
     * not need its cache.
     */
    @Override
    protected boolean isNeedCache() {
        return false;
    }
}
