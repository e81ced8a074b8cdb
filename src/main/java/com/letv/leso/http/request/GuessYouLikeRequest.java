/*
 * Requests the search service's may-be-like list and turns the JSON reply into a list response of
 * RecommendAlbum items. Since parseData is overridden outright, the parse and checkData steps of
 * LesoHttpCommonRequest never run for this request.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.CommonListResponse;
import com.letv.leso.model.RecommendAlbum;

/**
 * 猜你想看
 */
public class GuessYouLikeRequest extends LesoHttpCommonRequest<RecommendAlbum>  {

    public GuessYouLikeRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/searchMayBeLike.json?", httpRequest);
        return c;
    }

    /**
     * Java lets this override narrow the return type to CommonListResponse and drop the throws
     * clause; a fastjson failure still leaves as an unchecked exception.
     */
    @Override
    public CommonListResponse<RecommendAlbum> parseData(String data) {
        CommonListResponse<RecommendAlbum> result = JSON.parseObject(data, new TypeReference<CommonListResponse<RecommendAlbum>>() {
        });
        return result;
    }
}
