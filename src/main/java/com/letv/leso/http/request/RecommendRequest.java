package com.letv.leso.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.builder.HttpRequest;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.model.MainRecommend;

/**
 * 栏目推荐
 */
public class RecommendRequest extends LesoHttpCommonRequest<MainRecommend>{

    public RecommendRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // Same endpoint as MainCardRequest, but parsed into MainRecommend and without its
        // null-data check.
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/getCardData.json?", httpRequest);
        return c;
    }

    /**
     * Overrides parseData directly, so a response with no data is returned rather than rejected.
     */
    @Override
    public LetvBaseBean<MainRecommend> parseData(String data) {
        CommonResponse<MainRecommend> result = JSON.parseObject(data, new TypeReference<CommonResponse<MainRecommend>>() {
      });
        return result;
    }
}
