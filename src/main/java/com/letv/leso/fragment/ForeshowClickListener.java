/*
 * Plays the trailer clip at the clicked item's grid position, taken from the fragment's adapter,
 * passing false to playVideo.
 */
package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.IdRes;
import com.letv.leso.model.DetailVideoInfo;

/**
 * 片花点击监听
 */
final class ForeshowClickListener implements View.OnClickListener {
	final DetailForeshowFragment fragment;

	ForeshowClickListener(final DetailForeshowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		int position = 0;
		try {
			position = Integer.parseInt(String.valueOf(v
					.getTag(IdRes.item_position)));

		} catch (Exception e) {
			e.printStackTrace();
		}
		final DetailVideoInfo info = fragment.adapter.getVideo(position);
		fragment.playVideo(info, false);
	}
}
