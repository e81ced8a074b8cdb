/*
 * Lays out DatedVideoAdapter rows as cards from video_card_item, caching a VideoCardHolder in each
 * new view's tag and scaling new views once. After binding, it attaches the shared key and click
 * listeners and tags the position under item_position.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public final class VideoCardAdapter extends DatedVideoAdapter {

	public VideoCardAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		VideoCardHolder holder;

		if (view == null) {
			view = inflater.inflate(LayoutRes.video_card_item, parent, false);

			holder = new VideoCardHolder(this, view);
			view.setTag(holder);
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}

		else {
			holder = (VideoCardHolder) view.getTag();
		}

		holder.bind(position);

		view.setOnKeyListener(keyListener);
		view.setOnClickListener(clickListener);
		view.setTag(IdRes.item_position, position);

		return view;
	}

}
