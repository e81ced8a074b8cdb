/*
 * Callback contract with a single onScroll method that receives the AbsListView being scrolled.
 */
package com.letv.leso.view;

import android.widget.AbsListView;

public interface AbsListViewScrollListener {
	void onScroll(AbsListView absListView);
}
