package com.letv.leso.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * The blinking text cursor of the search keyboard's input line; its look is its background.
 */
public class CursorView extends View {

	private final Handler handler = new CursorBlinkHandler(this);

	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAlpha(0f);
	}

	public final void startBlink() {
		handler.removeMessages(1000);
		handler.removeMessages(1001);
		handler.sendEmptyMessage(1000);
	}

	public final void stopBlink() {
		handler.removeMessages(1000);
		handler.removeMessages(1001);
		setAlpha(0f);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopBlink();
		super.onDetachedFromWindow();
	}
}
