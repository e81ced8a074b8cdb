package com.letv.core.http.request;

import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;

import java.util.Map;

/**
 * domain + path + "key=value&..." of the parameters. The path may start with "/" or not and may
 * end with "?" or already hold a query; values are put as given (callers encode where needed).
 */
public class UrlBuilder extends BaseUrlBuilder {
    private final HttpRequest params;

    public UrlBuilder(String domain, String uri, HttpRequest params) {
        this(domain, uri, params, METHOD_GET);
    }

    public UrlBuilder(String domain, String uri, HttpRequest params, int method) {
        super(domain, uri, method);
        this.params = params;
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return sb;
    }

    /** The URL without the parameters, which a POST sends as its body. */
    public String buildPath() {
        String host = domain == null ? "" : domain;
        String path = baseUrl == null ? "" : baseUrl;
        if (host.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!host.isEmpty() && !host.endsWith("/") && !path.startsWith("/")) {
            path = "/" + path;
        }
        return host + path;
    }

    @Override
    public String buildUrl() {
        String url = buildPath();
        StringBuilder query = buildParameter();
        if (query.length() == 0 || method == METHOD_POST) {
            return url;
        }
        if (url.indexOf('?') < 0) {
            return url + "?" + query;
        }
        return url.endsWith("?") || url.endsWith("&") ? url + query : url + "&" + query;
    }
}
