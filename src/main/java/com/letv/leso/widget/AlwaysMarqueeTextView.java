/*
 * A TextView that always reports itself as focused, so a marquee ellipsize set on it keeps
 * scrolling without real focus.
 */
package com.letv.leso.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView
{

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }
    
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }
    
    @Override
    public boolean isFocused() {
	return true;
    }
    
}
