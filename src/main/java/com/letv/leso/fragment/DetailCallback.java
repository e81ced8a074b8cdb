/*
 * Declares one callback, onDetailReady, with no arguments and no result.
 */
package com.letv.leso.fragment;

/**
 * 详情页回调接口
 */
public interface DetailCallback {
    void onDetailReady();
}
