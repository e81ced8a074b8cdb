/*
 * Fetches location information and reads the reply as a CommonResponse holding a LocationInfo. No
 * extra validation runs, because parseData is overridden directly.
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
import com.letv.leso.model.LocationInfo;

public class LocationRequest extends LesoHttpCommonRequest<LocationInfo> {

    public LocationRequest(Context context, ResponseCallback cb) {
        super(context, cb);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        CommonUrlBuilder c = new CommonUrlBuilder("/iptv/api/new/location", httpRequest);
        return c;
    }

    /**
     * Returns the CommonResponse typed as LetvBaseBean; a reply with null data is passed on
     * unchanged.
     */
    @Override
    public LetvBaseBean<LocationInfo> parseData(String data) {
        CommonResponse<LocationInfo> result = JSON.parseObject(data, new TypeReference<CommonResponse<LocationInfo>>() {
        });
        return result;
    }
}
