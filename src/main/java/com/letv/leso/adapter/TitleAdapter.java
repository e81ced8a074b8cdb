/*
 * Lays out DetailVideoAdapter rows with detail_title_item; each row shows one shared title string
 * beside a video's name. TitleHolder reads the title at bind time, so rows bound before setTitle
 * keep the old text until they are bound again.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public final class TitleAdapter extends DetailVideoAdapter {

	/**
	 * Null until setTitle is called; the same text goes on every row.
	 */
	String title;

	public TitleAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TitleHolder holder;

		if (view == null) {
			view = inflater.inflate(LayoutRes.detail_title_item, parent, false);

			holder = new TitleHolder(this, view);
			view.setTag(holder);
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}

		else {
			holder = (TitleHolder) view.getTag();
		}

		holder.bind(position);

		view.setTag(IdRes.item_position, position);
		view.setOnClickListener(clickListener);
		view.setOnKeyListener(keyListener);

		return view;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

}
