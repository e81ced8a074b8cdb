/*
 * Builds a URL by joining the domain and base path with nothing between them, and adds no
 * parameters.
 */
package com.letv.leso.http.request;

import com.letv.coresdk.http.builder.BaseUrlBuilder;

public class GetServerTimeUrlBuilder extends BaseUrlBuilder {

    public GetServerTimeUrlBuilder(String domain, String baseUrl, int method) {
        super(domain, baseUrl, method);
    }

    @Override
    public StringBuilder buildParameter() {
        return new StringBuilder();
    }

    @Override
    public String buildUrl() {
        // A domain ending in "?" with path "a=1" gives "...?a=1"; a null domain becomes the text
        // "null".
        StringBuilder url = new StringBuilder(String.valueOf(domain));
        url.append(baseUrl);
        return url.toString();
    }

}
