package com.letv.core.view;

import android.content.Context;
import android.view.View;

/**
 * The frame that AbsFocusView lays over the focused view; its background is the focus drawable.
 */
final class FocusBorderView extends View {

    FocusBorderView(AbsFocusView owner, Context context) {
        super(context);
        setFocusable(false);
    }
}
