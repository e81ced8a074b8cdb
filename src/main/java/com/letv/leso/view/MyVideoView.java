/*
 * A VideoView subclass with no behaviour of its own: each constructor passes its arguments
 * straight to the matching VideoView constructor.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The live player's video view (activity_p2p_live_play).
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form with the view's XML attributes.
     */
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
