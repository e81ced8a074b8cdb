/*
 * Filters D-pad keys on detail-page views. While the fragment's rightKeyBlocked flag is set, every
 * Right key is consumed. Down is consumed on the fragment's bottomView, so focus cannot leave it
 * downward, and other keys pass on.
 */
package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * 详情页按键监听类
 */
final class DetailKeyListener implements View.OnKeyListener {
    final DetailFragment fragment;

    DetailKeyListener(final DetailFragment detailFragment) {
        fragment = detailFragment;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (fragment.rightKeyBlocked && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (v == fragment.bottomView) {
                return true;
            }
        }
        return false;
    }
}
