/*
 * Reacts to focus changes on DetailVideoAdapter2 rows. On focus it enlarges the row and, when the
 * type label has text, shows the focus mask and that label. On blur it hides both and resets the
 * scale. It reads the DetailVideoHolder2 from the view's plain tag.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.core.util.StringUtils;
import com.letv.leso.util.ViewScaleUtils;

final class DetailVideoFocusListener implements OnFocusChangeListener {
    final DetailVideoAdapter2 adapter;

    DetailVideoFocusListener(DetailVideoAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        DetailVideoHolder2 holder = (DetailVideoHolder2) view.getTag();
        if (hasFocus) {
            // A row whose vType had no LocaleTable entry has an empty label, so it gets neither
            // the mask nor the label on focus.
            if (!StringUtils.isEmpty(holder.typeLabel.getText().toString())) {
                holder.focusMask.setVisibility(View.VISIBLE);
                holder.typeLabel.setVisibility(View.VISIBLE);
            }
            ViewScaleUtils.enlargeView(view);
            return;
        }
        holder.focusMask.setVisibility(View.INVISIBLE);
        holder.typeLabel.setVisibility(View.INVISIBLE);
        ViewScaleUtils.resetView(view);
    }
}
