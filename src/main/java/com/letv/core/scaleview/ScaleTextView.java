package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView sized in design pixels; its parent scale layout scales it.
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context) {
        super(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
