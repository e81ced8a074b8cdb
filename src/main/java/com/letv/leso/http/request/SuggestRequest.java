/*
 * Builds the URL from the fixed path iptv/api/v2/search/getSuggestList.json? plus the given
 * HttpRequest through CommonUrlBuilder, and fastjson parses the JSON reply into a
 * CommonListResponse of Suggestion.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.CommonListResponse;
import com.letv.leso.model.Suggestion;

public class SuggestRequest extends LesoHttpCommonRequest<Suggestion> {

    public SuggestRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        return new CommonUrlBuilder("iptv/api/v2/search/getSuggestList.json?", httpRequest);
    }

    @Override
    public LetvBaseBean<Suggestion> parseData(String result) {
        // Unlike its sibling requests, the reply goes into CommonListResponse rather than
        // CommonResponse. The TypeReference keeps Suggestion as its generic argument, so the
        // entries come out typed.
        return JSON.parseObject(result,
                new TypeReference<CommonListResponse<Suggestion>>() {});
    }

}
