/*
 * Wraps a complete URL as a request builder that adds no query parameters, so the URL given to the
 * constructor is used unchanged.
 */
package com.letv.core.http.request;

import com.letv.coresdk.http.builder.BaseUrlBuilder;

public final class RawHttpRequest extends BaseUrlBuilder {

    public RawHttpRequest(String url) {
        super(null, url, 8194);
    }

    @Override
    public final StringBuilder buildParameter() {
        return new StringBuilder();
    }

    @Override
    public final String buildUrl() {
        return baseUrl;
    }
}
