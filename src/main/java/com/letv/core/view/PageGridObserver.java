package com.letv.core.view;

import android.database.DataSetObserver;

/**
 * Observer for PageGridView.
 */
final class PageGridObserver extends DataSetObserver {
	
	/** Related gridView with this observer. */
	final PageGridView gridView;

	/**
	 * Constructs a new DataSetObserver with given PageGridView.
	 * @param target
	 * 		related grid view.
	 */
	PageGridObserver(final PageGridView target) {
		this.gridView = target;
	}
	
	@Override
	public final void onChanged() {
		// The data update runs locked on the grid view. The redraw and layout requests happen
		// outside the lock.
		synchronized (gridView) {
			gridView.updateData();
		}
		gridView.invalidate();
		gridView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		gridView.resetData();
	}
		
}
