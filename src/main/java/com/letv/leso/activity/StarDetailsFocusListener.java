/*
 * Focus listener tied to one category position. Gaining focus switches the star details page to
 * that category unless focusLocked is set; losing focus does nothing.
 */
package com.letv.leso.activity;

import android.view.View;

final class StarDetailsFocusListener implements View.OnFocusChangeListener {
    final StarDetailsActivity activity;
    private final int position;

    StarDetailsFocusListener(StarDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !activity.focusLocked) {
            StarDetailsActivity.switchCategory(this.activity, this.position);
        }
    }
}
