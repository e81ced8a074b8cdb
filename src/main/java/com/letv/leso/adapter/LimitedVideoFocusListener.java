/*
 * Scales LimitedVideoAdapter views up on focus and back on blur, footer included. The view's plain
 * tag is read as a VideoBaseHolder. Only a VideoItemHolder, meaning a video row, has its title
 * marked selected or unselected; the footer only scales.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.leso.util.ViewScaleUtils;

final class LimitedVideoFocusListener implements OnFocusChangeListener {
    final LimitedVideoAdapter adapter;

    LimitedVideoFocusListener(LimitedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        VideoBaseHolder baseHolder = (VideoBaseHolder) view.getTag();
        if (hasFocus) {
            ViewScaleUtils.enlargeView(view);
            if (baseHolder instanceof VideoItemHolder) {
                ((VideoItemHolder) baseHolder).titleView.setSelected(true);
                return;
            }
            return;
        }
        ViewScaleUtils.resetView(view);
        if (baseHolder instanceof VideoItemHolder) {
            ((VideoItemHolder) baseHolder).titleView.setSelected(false);
        }
    }
}
