/*
 * Builds a fixed set of request parameters describing the client terminal, app and channel, and
 * puts them in a new request object rather than in the one the method is called on.
 */
package com.letv.core.http.request;

import com.letv.coresdk.http.params.HttpRequest;

@Deprecated
public class CommonParams extends HttpRequest {
    private static final long serialVersionUID = -3844696412420721190L;
    
    private static final String APPCODE = "appCode";
    private static final String APPID = "appId";
    private static final String BROADCASTID = "broadcastId";
    private static final String BSCHANNEL = "bsChannel";
    private static final String CLIENT = "client";
    private static final String TERMINALBRAND = "terminalBrand";
    /**
     * This constant is used as a parameter key, so the series entry's key and its value are both
     * "LeTVX60".
     */
    private static final String TERMINALSERIES = "LeTVX60";

    /**
     * Each call returns a fresh instance holding these seven entries. The app code and app ID go
     * in as integers and the rest as strings.
     */
    protected HttpRequest combineParams() {
        HttpRequest params = new CommonParams();
        params.put(TERMINALBRAND, "letv");
        params.put(TERMINALSERIES, "LeTVX60");
        params.put(BROADCASTID, "");
        params.put(BSCHANNEL, "_");
        params.put(APPCODE, 80);
        params.put(APPID, 1001);
        params.put(CLIENT, "android");
        return params;
    }
}
