package com.letv.coresdk.http.builder;

import android.net.Uri;

/**
 * Builds the URL of a request from a domain, a path and parameters. method tells how the request
 * is sent: METHOD_POST sends the parameters as a form body, anything else sends a GET.
 */
public abstract class BaseUrlBuilder {
    public static final int METHOD_POST = 8193;
    public static final int METHOD_GET = 8194;

    protected String domain;
    protected String baseUrl;
    protected final int method;

    public BaseUrlBuilder(String domain, String baseUrl, int method) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.method = method;
    }

    public abstract StringBuilder buildParameter();

    public abstract String buildUrl();

    public final int getMethod() {
        return method;
    }

    /** The scheme and host the request goes to, for example "http://api.video.example/". */
    public String getSourceDomain() {
        if (domain != null) {
            return domain;
        }
        Uri uri = Uri.parse(baseUrl);
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }
}
