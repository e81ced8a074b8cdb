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
            // The flag is true for the page selectors, which fill the rows before the episodes.
            fragment.adapter.updateSelection(index, index < column * fragment.adapter.getRowCount());
        }
    }
}
