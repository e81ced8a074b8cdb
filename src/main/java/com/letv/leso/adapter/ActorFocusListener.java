/*
 * Shared focus handler for actor rows. Gaining focus enlarges the row and selects its name view,
 * and losing focus restores both. It reads the row's default tag as an ActorHolder, so it fits
 * only rows that ActorAdapter built.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.leso.util.ViewScaleUtils;

final class ActorFocusListener implements OnFocusChangeListener {

    final ActorAdapter adapter;

    ActorFocusListener(ActorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        final ActorHolder holder = (ActorHolder) v.getTag();
        if (hasFocus) {
            ViewScaleUtils.enlargeView(v);
            holder.nameView.setSelected(true);
        } else {
            ViewScaleUtils.resetView(v);
            holder.nameView.setSelected(false);
        }
    }
}
