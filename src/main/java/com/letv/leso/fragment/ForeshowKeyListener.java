/*
 * Keeps focus inside the trailer grid of a DetailForeshowFragment, using the focused item's
 * position tag. Right is consumed on the right edge and Down on the bottom row. Up on the top row
 * sends focus to the fragment's first view on the key press, and both press and release are
 * consumed.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

/**
 * 片花按键监听
 */
final class ForeshowKeyListener implements View.OnKeyListener {
	final DetailForeshowFragment fragment;

	ForeshowKeyListener(final DetailForeshowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// Unlike the click listener, a missing or non-numeric tag makes parseInt throw here.
		final int position = Integer.parseInt(String.valueOf(v
				.getTag(IdRes.item_position)));
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (fragment.gridView.isRightEdge(position)) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (fragment.gridView.isTopRow(position)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					fragment.getFirstView().requestFocus();
				}
				return true;
			}
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (fragment.gridView.isBottomRow(position)) {
				return true;
			}
		}
		return false;
	}
}
