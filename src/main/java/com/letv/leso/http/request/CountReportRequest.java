package com.letv.leso.http.request;

import android.content.Context;

import com.letv.coresdk.http.base.HttpParameter;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.request.BaseRequest;
import com.letv.coresdk.request.RequestCallback;

public class CountReportRequest extends BaseRequest {
    private final String DOMAIN = "http://dc.stats.example/s/?k=appsearch;";

    private String mPath = "";

    public CountReportRequest(Context context, RequestCallback lisenter, String path) {
        super(context, lisenter);
        mPath = path;
    }


    @Override
    public LetvBaseBean<String> parseData(String response) {
        return null;
    }

    @Override
    public com.letv.coresdk.http.base.BaseUrlBuilder getRequestUrl(HttpParameter param) {

        GetServerTimeUrlBuilder builder = new GetServerTimeUrlBuilder(DOMAIN, mPath, 8194);
        return builder;
    }

}
