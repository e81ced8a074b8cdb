/*
 * Consumes every Down key on the view, press and release alike. Only the press is handed to the
 * fragment's handleDownKey, so the fragment decides where focus goes instead of the default focus
 * search.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * 向下按键的监听，按下时交给fragment处理
 */
final class SetVarietyDownFocusListener implements View.OnKeyListener {
	final DetailSelectSetVarietyShowFragment fragment;

	SetVarietyDownFocusListener(final DetailSelectSetVarietyShowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				fragment.handleDownKey();
			}
			return true;
		}
		return false;
	}
}
