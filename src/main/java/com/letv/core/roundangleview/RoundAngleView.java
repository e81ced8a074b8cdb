package com.letv.core.roundangleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners; the focus frame follows its corner radius.
 */
public class RoundAngleView extends ImageView {
    private int roundAngle;

    public RoundAngleView(Context context) {
        super(context);
    }

    public RoundAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRoundAngle() {
        return roundAngle;
    }
}
