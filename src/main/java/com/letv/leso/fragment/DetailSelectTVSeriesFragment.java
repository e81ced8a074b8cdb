package com.letv.leso.fragment;

import android.content.Context;

import com.letv.leso.R;

/**
 * 选集tab of a TV series with its full episodes: the series episodes tab, under its own title.
 */
public class DetailSelectTVSeriesFragment extends DetailSelectSetSeriesFragment {

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_tvseries);
	}
}
