/*
 * Scales a DetailMoreSeriesAdapter row up when it gains focus and back when it loses it, and
 * toggles the selected state of its title. It expects the view's plain tag to be the
 * DetailMoreSeriesHolder set in getView.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.leso.util.ViewScaleUtils;

final class DetailMoreSeriesFocusListener implements OnFocusChangeListener {
    final DetailMoreSeriesAdapter adapter;

    DetailMoreSeriesFocusListener(DetailMoreSeriesAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        DetailMoreSeriesHolder holder = (DetailMoreSeriesHolder) view.getTag();
        if (hasFocus) {
            ViewScaleUtils.enlargeView(view);
            holder.titleView.setSelected(true);
            return;
        }
        ViewScaleUtils.resetView(view);
        holder.titleView.setSelected(false);
    }
}
