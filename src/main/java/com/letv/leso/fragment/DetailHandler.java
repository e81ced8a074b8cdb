/*
 * Runs on the handler's looper thread for a DetailFragment. Message 0 focuses the fragment's
 * default focus view if it exists and is not already focused. Message 1 reports readiness, and
 * other codes are ignored.
 */
package com.letv.leso.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 详情页message处理类
 */
final class DetailHandler extends Handler {
    final DetailFragment fragment;

    DetailHandler(final DetailFragment detailFragment) {
        fragment = detailFragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                if (fragment.defaultFocusView != null && !fragment.defaultFocusView.isFocused()) {
                    fragment.defaultFocusView.requestFocus();
                }
                break;
            case 1:
                // detailCallback is called without a null check, so it must be set before a
                // message with what 1 arrives.
                fragment.detailCallback.onDetailReady();
                break;
            default:
                break;
        }
    }
}
