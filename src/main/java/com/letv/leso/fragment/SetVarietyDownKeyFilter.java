/*
 * Consumes every Down key event, press and release alike, so focus cannot leave the view downward;
 * all other keys return false.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * 下面按键的监听过滤，禁止掉向下按钮
 */
final class SetVarietyDownKeyFilter implements View.OnKeyListener {
	final DetailSelectSetVarietyShowFragment fragment;

	SetVarietyDownKeyFilter(final DetailSelectSetVarietyShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return true;
		}
		return false;
	}
}
