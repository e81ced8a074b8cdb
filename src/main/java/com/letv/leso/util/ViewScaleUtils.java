package com.letv.leso.util;

import android.view.View;

/**
 * Focus zoom of tiles and keys: a focused view is drawn enlarged, a resting key slightly shrunk,
 * and reset gives back the natural size. Only the drawing scale changes, never the layout.
 */
public final class ViewScaleUtils {

	private static final float ENLARGED = 1.1f;

	private static final float SHRUNK = 0.9f;

	private ViewScaleUtils() {
	}

	public static void enlargeView(View view) {
		scale(view, ENLARGED);
	}

	public static void shrinkView(View view) {
		scale(view, SHRUNK);
	}

	public static void resetView(View view) {
		scale(view, 1f);
	}

	private static void scale(View view, float factor) {
		if (view != null) {
			view.setScaleX(factor);
			view.setScaleY(factor);
		}
	}
}
