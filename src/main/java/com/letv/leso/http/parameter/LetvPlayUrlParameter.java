/*
 * Builds play-URL parameters: the shared base set plus the given id under the key "mmsid".
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class LetvPlayUrlParameter extends LesoBaseParameter {
    private static final long serialVersionUID = 1L;
    private static final String KEY_ID = "mmsid";
    private final String mMmsId;

    private HttpRequest mParameter;

    public LetvPlayUrlParameter(String id) {
        mMmsId = id;
    }

    @Override
    public HttpRequest combineParams() {
        mParameter = super.combineParams();
        mParameter.put(KEY_ID, mMmsId);
        return mParameter;
    }
}
