/*
 * Builds player profile parameters: the shared base set plus the caller's id under "id", with no
 * encoding.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class PlayerProfileParameter extends LesoBaseParameter {

    /**
     * 序列化
     */
    private static final long serialVersionUID = -448239124182130427L;

    private static final String KEY_ID = "id";
    private final String mId;

    private HttpRequest mParameter;

    public PlayerProfileParameter(String id) {
        mId = id;
    }

    @Override
    public HttpRequest combineParams() {
        mParameter = super.combineParams();
        mParameter.put(KEY_ID, mId);
        return mParameter;
    }

}
