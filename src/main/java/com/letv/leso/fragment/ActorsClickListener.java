package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.R;
import com.letv.leso.search.DetailsPageJumper;

/**
 * 主演点击监听
 */
final class ActorsClickListener implements View.OnClickListener {
	final DetailActorsFragment fragment;

	ActorsClickListener(final DetailActorsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		// The position comes from detail_key_tag; a missing tag makes parseInt throw.
		final int position = Integer.parseInt(String.valueOf(v
				.getTag(R.id.detail_key_tag)));
		// Opens the detail page by the id of the item at that position.
		DetailsPageJumper.jumpToSportDetail(1,
				fragment.adapter.getItemAt(position).id);
	}
}
