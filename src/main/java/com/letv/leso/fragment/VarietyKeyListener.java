/*
 * Keeps D-pad focus within the variety-show grid, using gridView edge tests on the cell's position
 * tag. Up on the top row calls the fragment's focusContent. Right on the right edge and Down on
 * the bottom row are swallowed. Any consumed key stops Android's default focus search.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

final class VarietyKeyListener implements View.OnKeyListener {
    final DetailSelectSetVarietyShowFragment fragment;

    VarietyKeyListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        Object tag = v.getTag(IdRes.item_position);
        int index = Integer.parseInt(String.valueOf(tag));
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView.isTopRow(index)) {
                // focusContent runs only on ACTION_DOWN, but true is returned for the ACTION_UP
                // half as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.focusContent();
                }
                consumed = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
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
