/*
 * A DataLoader that requests one stored URL and passes the response on unparsed. getRequestUrl
 * wraps that URL, and parseData returns the body unchanged, so the callback receives the raw text.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.DataLoader;
import com.letv.coresdk.task.ResponseCallback;

/**
 * Fetches a URL as it is; the callback gets the body text.
 */
public class HttpRequest extends DataLoader {
    private final String url;

    public HttpRequest(Context context, ResponseCallback callback, String url) {
        super(context, callback);
        this.url = url;
    }

    @Override
    public BaseUrlBuilder getRequestUrl(com.letv.coresdk.http.params.HttpRequest params) {
        // The params argument is not used; only the url given to the constructor reaches
        // RawHttpRequest.
        return new RawHttpRequest(url);
    }

    @Override
    public String parseData(String body) {
        return body;
    }
}
