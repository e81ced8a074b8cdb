/*
 * Keeps exactly one variety-show tab selected and tells the fragment which tab gained focus. The
 * tab views are scanned from last to first. The focused one is marked selected and the rest are
 * cleared, and selectTab receives the matching key.
 */
package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.view.TabView;

final class VarietyFocusChangeListener implements View.OnFocusChangeListener {
    final DetailSelectSetVarietyShowFragment fragment;

    VarietyFocusChangeListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Skipping views that are already selected avoids calling selectTab again when focus
        // returns to the current tab.
        if (hasFocus && !view.isSelected()) {
            for (int i = fragment.tabViews.size() - 1; i >= 0; --i) {
                TabView tabView = (TabView) fragment.tabViews.get(i);
                if (tabView == view) {
                    tabView.setSelected(true);
                    // tabKeys is indexed in step with tabViews, but tab 0 always passes null.
                    // Example: focusing tab 2 passes tabKeys.get(2), and focusing tab 0 passes
                    // null.
                    String key = i > 0 ? (String) fragment.tabKeys.get(i) : null;
                    fragment.selectTab(key);
                } else {
                    tabView.setSelected(false);
                }
            }
        }
    }
}
