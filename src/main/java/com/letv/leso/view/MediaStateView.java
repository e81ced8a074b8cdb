package com.letv.leso.view;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Icon of the external storage: activated while it is mounted. The state is read again every
 * second while the view is attached.
 */
public class MediaStateView extends ImageView {

	private final Runnable updater = new MediaStateUpdater(this);

	public MediaStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void updateState() {
		setActivated(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
		removeCallbacks(updater);
		postDelayed(updater, 1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateState();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(updater);
		super.onDetachedFromWindow();
	}
}
