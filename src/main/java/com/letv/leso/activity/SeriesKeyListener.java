/*
 * Key listener for DetailMoreSeriesActivity's episode grid that consumes a right press on an item
 * at the grid's right edge. Other keys are not consumed.
 */
package com.letv.leso.activity;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

final class SeriesKeyListener implements View.OnKeyListener {
	final DetailMoreSeriesActivity activity;

	// access flags 0x0
	SeriesKeyListener(DetailMoreSeriesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		int position;
		boolean consumed = false;
		// 22 is KEYCODE_DPAD_RIGHT
		if (keyCode == 22) {
			// The position is parsed only for the right key; a missing or non-numeric tag counts
			// as position 0.
			try {
				position = Integer.parseInt(String.valueOf(view.getTag(IdRes.item_position)));
			} catch (Exception e) {
				e.printStackTrace();
				position = 0;
			}

			if (activity.gridView.isRightEdge(position)) {
				consumed = true;
			}
		}

		return consumed;
	}
}
