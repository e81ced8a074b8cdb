/*
 * Lays out DatedVideoAdapter rows with dated_video_item. A new view gets a DatedVideoListHolder
 * stored as its tag and is scaled once, while a recycled view reuses that tag. After binding, the
 * shared key and click listeners are attached and the position is tagged under item_position.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public final class DatedVideoListAdapter extends DatedVideoAdapter {

	public DatedVideoListAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		DatedVideoListHolder holder;

		if (view == null) {
			view = inflater.inflate(LayoutRes.dated_video_item, parent, false);

			holder = new DatedVideoListHolder(this, view);
			view.setTag(holder);
			
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}

		else {
			// This cast holds because every view this adapter creates carries a
			// DatedVideoListHolder tag.
			holder = (DatedVideoListHolder) view.getTag();
		}

		holder.bind(position);

		view.setOnKeyListener(keyListener);
		view.setOnClickListener(clickListener);
		view.setTag(IdRes.item_position, position);

		return view;
	}

}
