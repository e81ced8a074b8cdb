/*
 * Consumes every Right key event, press and release alike, so focus cannot leave the view
 * rightward; all other keys return false.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * 右按键的监听过滤，禁止掉向右按钮
 */
final class SetVarietyRightKeyFilter implements View.OnKeyListener {
	final DetailSelectSetVarietyShowFragment fragment;

	SetVarietyRightKeyFilter(final DetailSelectSetVarietyShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return true;
		}
		return false;
	}
}
