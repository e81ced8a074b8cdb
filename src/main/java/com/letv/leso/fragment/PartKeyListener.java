/*
 * Keeps focus inside the episode grid of a DetailPartFragment, using each item's item_position
 * tag. Down is consumed on the bottom row, and Up on the top row moves focus to the fragment's
 * first view.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

/**
 * 选集按键监听
 */
final class PartKeyListener implements View.OnKeyListener {
	final DetailPartFragment fragment;

	PartKeyListener(final DetailPartFragment partFragment) {
		fragment = partFragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		final int position = Integer.parseInt(String.valueOf(v
				.getTag(IdRes.item_position)));
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (fragment.gridView.isTopRow(position)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					fragment.getFirstView().requestFocus();
					// Only the press is consumed on the top row; the Up release returns false and
					// passes on.
					return true;
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (fragment.gridView.isBottomRow(position)) {
				return true;
			}
		}
		return false;
	}
}
