/*
 * Bridges a data-set observer to SuggestionListView: each onChanged notification makes the owning
 * list rebuild its child views from the adapter.
 */
package com.letv.leso.view;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {

	AdapterDataObserver(SuggestionListView listView) {
		owner = listView;
	}

	final SuggestionListView owner;

	@Override
	public final void onChanged() {
		super.onChanged();
		owner.refreshChildViews();
	}

	@Override
	public final void onInvalidated() {
		super.onInvalidated();
	}

}
