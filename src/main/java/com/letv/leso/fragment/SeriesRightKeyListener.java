/*
 * Consumes every Right key on a series view. On ACTION_DOWN it sends focus to the fragment's first
 * view, so Right never follows default focus search from here.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

final class SeriesRightKeyListener implements View.OnKeyListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesRightKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            consumed = true;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.getFirstView().requestFocus();
            }
        }
        return consumed;
    }
}
