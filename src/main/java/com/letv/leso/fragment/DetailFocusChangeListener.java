/*
 * Enlarges a DetailFragment view through ViewScaleUtils when it gains focus, and resets its scale
 * when it loses focus.
 */
package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.util.ViewScaleUtils;

/**
 * 点播详情页面焦点监听类
 */
final class DetailFocusChangeListener implements android.view.View.OnFocusChangeListener {
    final DetailFragment fragment;

    DetailFocusChangeListener(final DetailFragment detailFragment) {
        fragment = detailFragment;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            ViewScaleUtils.enlargeView(v);
        } else {
            ViewScaleUtils.resetView(v);
        }
    }
}
