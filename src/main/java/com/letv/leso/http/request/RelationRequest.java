/*
 * Requests album relation data and maps the JSON reply onto a CommonResponse of RelationModel. The
 * base parse and checkData steps do not run, because parseData is overridden directly.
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
import com.letv.leso.http.bean.RelationModel;

public class RelationRequest extends LesoHttpCommonRequest<RelationModel> {

    public RelationRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // The path carries no trailing '?'; whatever else the URL needs comes from
        // CommonUrlBuilder and httpRequest.
        CommonUrlBuilder c = new CommonUrlBuilder("iptv/api/album/relation.json", httpRequest);
        return c;
    }

    /**
     * A reply with null data is returned as is, since no check runs.
     */
    @Override
    public LetvBaseBean<RelationModel> parseData(String data) {
        CommonResponse<RelationModel> result = JSON.parseObject(data, new TypeReference<CommonResponse<RelationModel>>() {
        });
        return result;
    }
}
