/*
 * Caches a dated row's title and subtitle views and fills them from the adapter's video at a
 * position.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.model.DetailVideoInfo;

final class DatedVideoListHolder extends DatedVideoHolder {

	final DatedVideoListAdapter listAdapter;

	TextView titleView;

	TextView subtitleView;

	public DatedVideoListHolder(DatedVideoListAdapter adapter, View view) {
		super(adapter);
		listAdapter = adapter;

		titleView = (TextView) view.findViewById(IdRes.dated_title);
		subtitleView = (TextView) view.findViewById(IdRes.dated_subtitle);
	}

	@Override
	public final void bind(int index) {
		DetailVideoInfo info = listAdapter.getVideo(index);

		// The title is the aorder_format string applied to the dashed aorder that formatAorder
		// produces.
		titleView.setText(listAdapter.context.getString(StringRes.aorder_format,
				DatedVideoListAdapter.formatAorder(info)));

		// The subtitle falls back to the video's name when its sub-name is empty.
		if (!StringUtils.isEmpty(info.getSubName())) {
			subtitleView.setText(info.getSubName());
		}

		else {
			subtitleView.setText(info.getName());
		}
	}

}
