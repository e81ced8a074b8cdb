/*
 * Controls D-pad movement between series episode cells, using the cell's position tag. Right on a
 * right-edge cell is consumed only when the fragment's wrapFocus is set. Up on a cell in the first
 * ten of a 50-item page moves focus to that page's first view, falling back to the fragment's
 * first view. Down on a bottom-edge cell is swallowed.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.IdRes;

final class SeriesKeyListener implements View.OnKeyListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        Object tag = v.getTag(IdRes.item_position);
        int index = Integer.parseInt(String.valueOf(tag));
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (fragment.adapter.isRightEdge(index)) {
                // When wrapFocus is false, Right at the edge is left to the default focus search.
                if (fragment.wrapFocus) {
                    consumed = true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Top row of a 50-item page: focus moves to the view of that page
            if (index % 50 < 10) {
                // Example: index 57 gives 57 % 50 = 7, so page 57 / 50 = 1 is targeted. Index 63
                // gives 13, so Up is not consumed.
                consumed = true;
                int page = index / 50;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View view = fragment.getFirstViewOfPage(page);
                    // The per-page lookup can return null, so the fragment's first view is tried.
                    // If that is also null, focus does not move.
                    if (view == null) {
                        view = fragment.getFirstView();
                    }
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.adapter.isBottomEdge(index)) {
                consumed = true;
            }
        }
        return consumed;
    }
}
