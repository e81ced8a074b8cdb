/*
 * Loads the main-screen card data and, unlike most requests here, goes through the base
 * parse-then-check path. parse reads the reply as a CommonResponse of MainCardBean. checkData
 * rejects a missing response or one with null data, and that rejection makes the inherited
 * parseData throw.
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
import com.letv.leso.http.bean.MainCardBean;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;

//主界面卡片请求
public class MainCardRequest extends LesoHttpCommonRequest<MainCardBean> {

    public MainCardRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override

    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // Same endpoint and bean as RecommendRequest, which lacks the null-data check below.
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/v2/search/getCardData.json?", httpRequest);
        return c;
    }

    @Override
    public LetvBaseBean<MainCardBean> parse(String data) {
        CommonResponse<MainCardBean> result = JSON.parseObject(data, new TypeReference<CommonResponse<MainCardBean>>() {
        });
        return result;
    }

    @Override
    protected boolean checkData(LetvBaseBean<MainCardBean> bean) {

        // The cast holds for beans from parse above, which are CommonResponse objects or null.
        CommonResponse<MainCardBean> r = (CommonResponse<MainCardBean>) bean;

        if(r == null || r.getData() == null) return  false;



        // With data present, the base rule decides, and it accepts every bean.
        return super.checkData(bean);
    }
}
