/*
 * Request parameters made of the shared base set alone: combineParams returns exactly what
 * LesoBaseParameter.combineParams builds and adds no keys of its own.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class DefineCardsParameter extends LesoBaseParameter{
    /**
     * 序列化
     */
    private static final long serialVersionUID = -5634844965364632935L;
    private HttpRequest mParameter;
    
    @Override
    public HttpRequest combineParams() {
        mParameter = super.combineParams();
        return mParameter;
    }
}
