package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.IdRes;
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
		// The position comes from item_position; a missing tag makes parseInt throw.
		final int position = Integer.parseInt(String.valueOf(v
				.getTag(IdRes.item_position)));
		// Opens the star page by the id of the actor at that position.
		DetailsPageJumper.jumpToSportDetail(1,
				fragment.adapter.getActor(position).id);
	}
}
