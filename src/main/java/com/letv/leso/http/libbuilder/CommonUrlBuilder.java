/*
 * Ties request paths and parameters to the common domain taken from GlobalUrlConfig. Host, path
 * and parameters all go to UrlBuilder, which builds the request URL.
 */
package com.letv.leso.http.libbuilder;

import com.letv.core.http.request.UrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.leso.http.dao.GlobalUrlConfig;

/**
 * 
 * @ClassName CommonUrlBuilder 
 */
public class CommonUrlBuilder extends UrlBuilder {

    /**
     * @param uri
     *            url不含域名的部分
     * @param params
     *            url的参数
     */
    public CommonUrlBuilder(String uri, HttpRequest params) {
        super(GlobalUrlConfig.LETV_COMMON_DOMAIN, uri, params);
    }
    
    /**
     * Same as above, but also passes a cache time through to UrlBuilder unchanged.
     */
    public CommonUrlBuilder(String uri, HttpRequest params, int cacheTime) {
        super(GlobalUrlConfig.LETV_COMMON_DOMAIN, uri, params, cacheTime);
    }
}
