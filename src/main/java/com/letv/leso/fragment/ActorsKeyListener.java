/*
 * Keeps D-pad focus inside the actor grid of a DetailActorsFragment, using each item's grid
 * position: Down is consumed on the bottom row, and Up on the top row sends focus to the
 * fragment's first view.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

/**
 * 主演按键监听
 */
final class ActorsKeyListener implements View.OnKeyListener {
	/**
	 * 上下按键控制
	 */
	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// The position comes from item_position; parseInt throws if the tag is absent.
		final int position = Integer.parseInt(String.valueOf(v
				.getTag(IdRes.item_position)));
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (fragment.gridView.isTopRow(position)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					fragment.getFirstView().requestFocus();
				}
				// Both the press and the release are consumed on the top row, but only the press
				// moves focus.
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (fragment.gridView.isBottomRow(position)) {
				return true;
			}
		}
		return false;
	}

	final DetailActorsFragment fragment;

	ActorsKeyListener(final DetailActorsFragment fragment) {
		this.fragment = fragment;
	}
}
