/*
 * Sends a page-view report to GlobalUrlConfig.PV_REPORT_URL plus the path given at construction,
 * built by GetServerTimeUrlBuilder. It extends DataLoader directly, so the shared domain manager
 * of LesoHttpCommonRequest is not used.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.DataLoader;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.dao.GlobalUrlConfig;

/**
 * PV统计发送请求
 */
public class PVReportRequest extends DataLoader {
    private final String DOMAIN = GlobalUrlConfig.PV_REPORT_URL;

    private String mPath = "";

    public PVReportRequest(Context context, ResponseCallback cb, String path) {
        super(context, cb);
        mPath = path;
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest httpRequest) {
        // The HttpRequest argument is ignored; only the fixed domain, mPath and 8194 reach the
        // builder.
        return new GetServerTimeUrlBuilder(DOMAIN, mPath, 8194);
    }

    @Override
    public LetvBaseBean<String> parseData(String data) {
        // The reply body is not read; null is handed back as the parsed bean.
        return null;
    }
}
