/*
 * A HorizontalScrollView whose constructors forward straight to the superclass; the only extra
 * step happens once inflation is finished.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView whose inflated children are scaled from the 1920x1080 design to the screen.
 */
public class ScaleHorizontalScrollView extends HorizontalScrollView {

    public ScaleHorizontalScrollView(Context context) {
        super(context);
    }

    public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This is called only from onFinishInflate, after the XML children are attached. A child
        // added later by code is not handed to scaleChildren by this class.
        ScaleUtils.scaleChildren(this);
    }
}
