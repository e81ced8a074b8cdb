/*
 * Runnable that calls the StarProfileFragment listener's onDataReady when run, after the first
 * video card is bound.
 */
package com.letv.leso.fragment;

/**
 * 回掉数据初始化完成
 */
final class ProfileVideoDataTask implements
		java.lang.Runnable {
	public ProfileVideoDataTask(
			final StarProfileFragment starProfileFragment) {
		fragment = starProfileFragment;
	}

	final StarProfileFragment fragment;

	@Override
	public final void run() {
		fragment.listener.onDataReady();
	}
}
