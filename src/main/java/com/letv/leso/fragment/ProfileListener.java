package com.letv.leso.fragment;

/**
 * 接口 数据初始化后 回调
 */
public interface ProfileListener {
	/**
	 * May fire once per bound card, so it can be called more than once per view build.
	 */
	void onDataReady();
}
