/*
 * Requests the website endpoint with the given parameters and parses the reply into a common
 * response holding a list of AlbumWebDataBean.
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
import com.letv.leso.http.bean.AlbumWebDataBean;
import com.letv.leso.http.libbuilder.CommonUrlBuilder;

import java.util.ArrayList;

public class DetailWebRequest extends LesoHttpCommonRequest<ArrayList<AlbumWebDataBean>> {

    public DetailWebRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest parameter) {
        // The path and the result type match DetailWebSiteRequest, so for the same parameters both
        // classes build the same request and parse the reply the same way.
        return new CommonUrlBuilder("iptv/api/v2/search/website.json?", parameter);
    }

    @Override
    public LetvBaseBean<ArrayList<AlbumWebDataBean>> parseData(String t) {
        return JSON.parseObject(t, new TypeReference<CommonResponse<ArrayList<AlbumWebDataBean>>>() {
        });
    }
}
