/*
 * Enlarges a RelationAdapter row and marks its title selected when it gains focus, and undoes both
 * when it loses focus. It takes the RelationHolder from the view's plain tag.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.leso.util.ViewScaleUtils;

final class RelationFocusListener implements OnFocusChangeListener {
    final RelationAdapter adapter;

    RelationFocusListener(RelationAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        RelationHolder holder = (RelationHolder) view.getTag();
        if (hasFocus) {
            ViewScaleUtils.enlargeView(view);
            holder.titleView.setSelected(true);
            return;
        }
        ViewScaleUtils.resetView(view);
        holder.titleView.setSelected(false);
    }
}
