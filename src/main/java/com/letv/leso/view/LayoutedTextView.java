package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that hands itself to its binder after each layout, once its line count is known.
 */
public class LayoutedTextView extends TextView {

	private TextViewBinder binder;

	public LayoutedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setTextViewBinder(TextViewBinder binder) {
		this.binder = binder;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (binder != null && getLayout() != null) {
			binder.onBind(this);
		}
	}
}
