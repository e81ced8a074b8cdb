/*
 * Caches a title row's label and name views and fills them for one position.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.leso.IdRes;
import com.letv.leso.model.DetailVideoInfo;

final class TitleHolder extends DetailVideoHolder {

	final TitleAdapter titleAdapter;

	TextView titleView;

	TextView nameView;

	public TitleHolder(TitleAdapter adapter, View view) {
		super(adapter);
		titleAdapter = adapter;

		titleView = (TextView) view.findViewById(IdRes.title_label);
		nameView = (TextView) view.findViewById(IdRes.title_name);
	}

	@Override
	public final void bind(int index) {
		DetailVideoInfo info = titleAdapter.getVideo(index);

		// The label comes from the adapter's single title, not from the video, so every row shows
		// the same label.
		titleView.setText(titleAdapter.title);
		nameView.setText(info.getName());
	}

}
