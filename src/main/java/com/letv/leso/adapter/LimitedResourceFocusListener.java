/*
 * Enlarges a LimitedResourceAdapter view on focus and resets it on blur, for resource rows and the
 * footer alike. Only a RelatedVideoHolder tag, which marks a resource row, has a title whose
 * selected state is toggled; the footer holder is checked by type and left untouched.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.leso.util.ViewScaleUtils;

final class LimitedResourceFocusListener implements OnFocusChangeListener {
    final LimitedResourceAdapter adapter;

    LimitedResourceFocusListener(LimitedResourceAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        ResourceBaseHolder baseHolder = (ResourceBaseHolder) view.getTag();
        if (hasFocus) {
            ViewScaleUtils.enlargeView(view);
            if (baseHolder instanceof RelatedVideoHolder) {
                ((RelatedVideoHolder) baseHolder).title.setSelected(true);
                return;
            }
            return;
        }
        ViewScaleUtils.resetView(view);
        if (baseHolder instanceof RelatedVideoHolder) {
            ((RelatedVideoHolder) baseHolder).title.setSelected(false);
        }
    }
}
