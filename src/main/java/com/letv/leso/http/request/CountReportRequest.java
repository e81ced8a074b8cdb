/*
 * Sends a count report. getRequestUrl builds a GetServerTimeUrlBuilder from the fixed stats
 * domain, the path passed to the constructor and a constant code. parseData returns null, so the
 * response body is never parsed.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.task.DataLoader;
import com.letv.coresdk.task.ResponseCallback;

public class CountReportRequest extends DataLoader {
    private final String DOMAIN = "http://dc.stats.example/s/?k=appsearch;";

    /**
     * The empty default is always replaced by the constructor's path.
     */
    private String mPath = "";

    public CountReportRequest(Context context, ResponseCallback lisenter, String path) {
        super(context, lisenter);
        mPath = path;
    }


    @Override
    public LetvBaseBean<String> parseData(String response) {
        return null;
    }

    @Override
    public com.letv.coresdk.http.builder.BaseUrlBuilder getRequestUrl(HttpRequest param) {

        GetServerTimeUrlBuilder builder = new GetServerTimeUrlBuilder(DOMAIN, mPath, 8194);
        return builder;
    }

}
