/*
 * Declares one callback, onDataReady, with no arguments and no result.
 */
package com.letv.leso.fragment;

/**
 * 回调接口
 */
public interface DataCallback {
	void onDataReady();
}
