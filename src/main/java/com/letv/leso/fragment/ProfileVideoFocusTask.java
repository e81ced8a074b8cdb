/*
 * Runnable that requests focus for the given view when run; StarProfileFragment posts it so the
 * first video card is focused later.
 */
package com.letv.leso.fragment;

import android.view.View;

/**
 * 请求焦点
 */
final class ProfileVideoFocusTask implements
		java.lang.Runnable {
	public ProfileVideoFocusTask(
			final StarProfileFragment starProfileFragment, final View view) {
		fragment = starProfileFragment;
		this.view = view;
	}

	final StarProfileFragment fragment;
	private final View view;

	@Override
	public final void run() {
		view.requestFocus();
	}
}
