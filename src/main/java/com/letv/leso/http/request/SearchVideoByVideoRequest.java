/*
 * Queries videos related to a given video through the album maybelike endpoint. The reply becomes
 * a CommonResponse whose data is an ArrayList of GuessYouLikeBean, so the type parameter of the
 * base class is the list itself, not a single item.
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
import com.letv.leso.http.bean.GuessYouLikeBean;

import java.util.ArrayList;

/**
 * 根据影片进行数据查询请求
 */
public class SearchVideoByVideoRequest extends LesoHttpCommonRequest<ArrayList<GuessYouLikeBean>> {

    public SearchVideoByVideoRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/album/maybelike.json?", httpRequest);
        return c;
    }

    /**
     * An empty JSON array yields an empty list; a missing data field leaves it null, and either is
     * returned without the base checkData.
     */
    @Override
    public LetvBaseBean<ArrayList<GuessYouLikeBean>> parseData(String data) {
        // The TypeReference keeps the ArrayList element type, so items are built as
        // GuessYouLikeBean rather than generic maps.
        CommonResponse<ArrayList<GuessYouLikeBean>> bean = JSON.parseObject(data, new TypeReference<CommonResponse<ArrayList<GuessYouLikeBean>>>() {
        });
        return bean;
    }
}
