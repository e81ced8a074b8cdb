/*
 * Keeps D-pad focus inside the entertainment grid by reading the cell's position tag and asking
 * the fragment's gridView whether that cell sits on an edge. Returning true from onKey stops
 * Android's default focus search, so edge presses go nowhere. The exception is Up on the top row,
 * which moves focus to the fragment's first view.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

final class EntertainmentKeyListener implements View.OnKeyListener {
    final DetailSelectSetEntertainmentFragment fragment;

    EntertainmentKeyListener(DetailSelectSetEntertainmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        Object tag = v.getTag(IdRes.item_position);
        int index = Integer.parseInt(String.valueOf(tag));
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView.isTopRow(index)) {
                // Focus moves only on ACTION_DOWN, but the key is consumed for the matching
                // ACTION_UP too, so neither half of the press reaches the default handler.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getFirstView().requestFocus();
                }
                consumed = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The left key is never consumed here, so focus may still leave the grid leftward
            // through normal focus search.
            if (fragment.gridView.isRightEdge(index)) {
                consumed = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.gridView.isBottomRow(index)) {
                consumed = true;
            }
        }
        return consumed;
    }
}
