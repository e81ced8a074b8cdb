/*
 * Lays out DetailVideoAdapter rows with detail_list_item, caching a DetailListHolder in each new
 * view's tag and scaling new views once. The category number given at construction stays fixed for
 * the adapter. The holder reads it to decide whether to fill the actor line.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public final class DetailListAdapter extends DetailVideoAdapter {
	protected final int category;

	public DetailListAdapter(Context context, int category) {
		super(context);
		this.category = category;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		DetailListHolder holder;

		if (view == null) {
			view = inflater.inflate(LayoutRes.detail_list_item, parent, false);

			holder = new DetailListHolder(this, view);
			view.setTag(holder);
			
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}

		else {
			holder = (DetailListHolder) view.getTag();
		}

		holder.bind(position);

		// The position tag lets the shared click and key listeners find which video a row shows.
		view.setTag(IdRes.item_position, position);
		view.setOnClickListener(clickListener);
		view.setOnKeyListener(keyListener);

		return view;
	}

}
