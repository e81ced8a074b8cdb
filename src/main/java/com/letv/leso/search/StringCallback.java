/*
 * Callback that delivers one string result through onResult.
 */
package com.letv.leso.search;

public interface StringCallback {

    void onResult(String result);

}
