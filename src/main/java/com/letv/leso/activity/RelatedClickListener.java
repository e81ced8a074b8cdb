/*
 * Click listener for DetailMoreRelatedActivity's grid. It reads the item position from the view
 * tag and reports and searches the related resource at that position.
 */
package com.letv.leso.activity;

import android.view.View;

import com.letv.leso.IdRes;
import com.letv.leso.search.DetailsPageJumper;

final class RelatedClickListener implements View.OnClickListener {
	final DetailMoreRelatedActivity activity;

	// access flags 0x0
	RelatedClickListener(DetailMoreRelatedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int position;
		try {
			// A missing or non-numeric tag falls back to position 0, so the first item is opened.
			position = Integer.parseInt(String.valueOf(view.getTag(IdRes.item_position)));
		} catch (Exception e) {
			e.printStackTrace();
			position = 0;
		}

		DetailsPageJumper.reportAndSearch(activity.gridAdapter.getResource(position).getId(), String.valueOf(1), String.valueOf(420007));
	}
}
