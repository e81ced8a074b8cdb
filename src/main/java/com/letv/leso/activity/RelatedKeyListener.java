/*
 * Key listener that consumes a right press on an item at the right edge of
 * DetailMoreRelatedActivity's grid. Every other key is left for normal handling.
 */
package com.letv.leso.activity;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

final class RelatedKeyListener implements View.OnKeyListener {
	final DetailMoreRelatedActivity activity;

	// access flags 0x0
	RelatedKeyListener(DetailMoreRelatedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		int position;
		boolean consumed = false;
		try {
			// The position is read before the key is checked; a missing or non-numeric tag counts
			// as position 0.
			position = Integer.parseInt(String.valueOf(view.getTag(IdRes.item_position)));
		} catch (Exception e) {
			e.printStackTrace();
			position = 0;
		}

		// 22 is KEYCODE_DPAD_RIGHT
		if ((keyCode == 22) && (activity.gridView.isRightEdge(position))) {
			consumed = true;
		}

		return consumed;
	}
}
