/*
 * Requests column recommendations from the getCardData search endpoint and reads the reply as a
 * CommonResponse of MainCardBean. The HttpRequest given to getRequestUrl carries the parameters.
 * parseData replaces the base parse-and-check path.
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
import com.letv.leso.http.bean.MainCardBean;

/**
 * 栏目推荐
 */
public class RecommendRequest extends LesoHttpCommonRequest<MainCardBean>{

    public RecommendRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // Same endpoint and bean as MainCardRequest, but without its null-data check.
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/getCardData.json?", httpRequest);
        return c;
    }

    /**
     * The anonymous TypeReference subclass keeps MainCardBean as the type of data, so fastjson
     * builds that bean rather than a generic map.
     */
    @Override
    public LetvBaseBean<MainCardBean> parseData(String data) {
        CommonResponse<MainCardBean> result = JSON.parseObject(data, new TypeReference<CommonResponse<MainCardBean>>() {
      });
        return result;
    }
}
