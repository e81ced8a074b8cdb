package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.letv.core.scaleview.ScaleUtils;

/**
 * GridLayout whose inflated children are scaled from the 1920x1080 design to the screen.
 */
public class ScaleGridLayout extends GridLayout {

	public ScaleGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ScaleUtils.scaleChildren(this);
	}
}
