/*
 * Handles the Down key on a series fragment view. Down is always consumed. On ACTION_DOWN, and
 * only while the fragment is not moving, focus jumps to the adapter view at position columnCount ×
 * rowCount.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

final class SeriesDownKeyListener implements View.OnKeyListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesDownKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            consumed = true;
            // Consuming Down even while moving stops the default focus search from acting
            // mid-animation.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!fragment.isMoving()) {
                    int column = fragment.adapter.getColumnCount();
                    int row = fragment.adapter.getRowCount();
                    // Example: 10 columns and 2 rows give position 20. If no view exists there,
                    // focus stays where it is.
                    View view = fragment.adapter.getViewAt(column * row);
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        }
        return consumed;
    }
}
