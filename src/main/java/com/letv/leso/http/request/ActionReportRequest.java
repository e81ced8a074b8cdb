/*
 * Sends a report to the action-report address with a path the caller supplies, and does not parse
 * the reply body.
 */
package com.letv.leso.http.request;

import android.content.Context;

import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.DataLoader;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.http.dao.GlobalUrlConfig;

public class ActionReportRequest extends DataLoader {

    private final String DOMAIN = GlobalUrlConfig.ACTION_REPORT_URL;
    private String mPath = "";

    public ActionReportRequest(Context context, ResponseCallback callback, String url) {
        super(context, callback);
        this.mPath = url;
    }

    @Override
    public BaseUrlBuilder getRequestUrl(HttpRequest parameter) {
        // The URL is just DOMAIN followed by mPath; the parameter argument is not used, so the
        // caller must put everything into the path.
        return new GetServerTimeUrlBuilder(DOMAIN, mPath, 8194);
    }

    @Override
    public LetvBaseBean<String> parseData(String response) {
        return null;
    }
}
