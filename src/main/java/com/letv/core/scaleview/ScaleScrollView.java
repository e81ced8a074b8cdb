/*
 * A ScrollView whose constructors forward straight to the superclass; its one addition runs when
 * inflation ends.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose inflated children are scaled from the 1920x1080 design to the screen.
 */
public class ScaleScrollView extends ScrollView {

    public ScaleScrollView(Context context) {
        super(context);
    }

    public ScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Placed after super.onFinishInflate, when the inflated content is attached. Any view
        // added to it later in code is not passed to scaleChildren from here.
        ScaleUtils.scaleChildren(this);
    }
}
