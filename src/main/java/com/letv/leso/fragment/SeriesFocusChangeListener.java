package com.letv.leso.fragment;

import android.view.View;

final class SeriesFocusChangeListener implements View.OnFocusChangeListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesFocusChangeListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int column = fragment.adapter.getColumnCount();
            int index = fragment.itemViews.indexOf(v);
            // The flag is true only within one of the column count. With 10 columns that means
            // indices 9 to 11.
            fragment.adapter.updateSelection(index, Math.abs(column - index) > 1 ? false : true);
        }
    }
}
