package com.letv.leso.util;

import android.view.ViewTreeObserver;

import com.letv.leso.activity.DetailActivity;
import com.letv.leso.view.LesoHorizontalScrollView;

/**
 * The detail page puts its detail tab at the left edge once, after the tabs are laid out: the
 * activity hooks itself to the scroll view's layout pass when it builds the tabs, and bind takes
 * that hook off again, after the first pass, before a rebuild and when the page goes.
 */
public final class ScrollHelper {

	private ScrollHelper() {
	}

	public static void bind(LesoHorizontalScrollView scrollView, DetailActivity activity) {
		ViewTreeObserver observer = scrollView.getViewTreeObserver();
		if (observer.isAlive()) {
			observer.removeOnGlobalLayoutListener(activity);
		}
	}
}
