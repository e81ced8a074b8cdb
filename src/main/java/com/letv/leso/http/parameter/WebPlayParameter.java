/*
 * Adds five keys to the base class's parameters: eye and finger carry the two values given to the
 * constructor, while nose, mouse and ear always hold the fixed strings "android", "0" and "1".
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class WebPlayParameter extends LesoBaseParameter {

    private static final long serialVersionUID = 1L;

    private final String mEye;

    private final String mFinger;

    private static final String KEY_EYE = "eye";

    private static final String KEY_NOSE = "nose";

    private static final String KEY_MOUSE = "mouse";

    private static final String KEY_EAR = "ear";

    private static final String KEY_FINGER = "finger";

    private static final String DEFAULT_NOSE = "android";

    private static final String DEFAULT_MOUSE = "0";

    private static final String DEFAULT_EAR = "1";

    public WebPlayParameter(String eye, String finger) {
        mEye = eye;
        mFinger = finger;
    }

    @Override
    public HttpRequest combineParams() {
        // Unlike the keyword in SuggestParameter, eye and finger are not URL-encoded in this
        // method.
        HttpRequest parameter = super.combineParams();
        parameter.put(KEY_EYE, mEye);
        parameter.put(KEY_NOSE, DEFAULT_NOSE);
        parameter.put(KEY_MOUSE, DEFAULT_MOUSE);
        parameter.put(KEY_EAR, DEFAULT_EAR);
        parameter.put(KEY_FINGER, mFinger);
        return parameter;
    }

}
