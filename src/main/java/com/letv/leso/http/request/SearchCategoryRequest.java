/*
 * Fetches the search categories and reads the reply as a CommonListResponse of SearchCategory, one
 * of two requests here that use the list response type. The parameters come from the HttpRequest
 * given to getRequestUrl.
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
import com.letv.leso.model.CommonListResponse;
import com.letv.leso.model.SearchCategory;

/**
 * 搜索分类请求
 */
public class SearchCategoryRequest extends LesoHttpCommonRequest<SearchCategory> {

    public SearchCategoryRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/getSearchCategory.json?", httpRequest);
        return c;
    }

    /**
     * Overriding parseData skips the base checkData, so an empty or missing list is returned
     * without error.
     */
    @Override
    public LetvBaseBean<SearchCategory> parseData(String data) {
        CommonListResponse<SearchCategory> bean = JSON.parseObject(data, new TypeReference<CommonListResponse<SearchCategory>>() {
        });
        return bean;
    }
}
