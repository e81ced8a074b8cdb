/*
 * Focus listener bound to one tab position: when its view gains focus and the activity's
 * focusLocked flag is clear, the activity selects that tab.
 */
package com.letv.leso.activity;

import android.view.View;

final class DetailFocusListener implements View.OnFocusChangeListener {
    final DetailActivity activity;
    private final int position;

    DetailFocusListener(DetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !this.activity.focusLocked)
            this.activity.selectTab(this.position);
    }
}
