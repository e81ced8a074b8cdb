/*
 * Forwards each scroll of the list to the activity's onItemSelected with the selected view,
 * position and id, and skips scrolls that have no selection.
 */
package com.letv.leso.activity;

import android.widget.AbsListView;

import com.letv.leso.view.AbsListViewScrollListener;

final class DefineCardItemListener implements AbsListViewScrollListener {
	final DefineCardActivity activity;

	DefineCardItemListener(DefineCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView parent) {
		if (parent.getSelectedView() != null) {
			activity.onItemSelected(parent, parent.getSelectedView(), parent.getSelectedItemPosition(), parent.getSelectedItemId());
		}
	}
}
