/*
 * Lists the shown site's videos as rows through a list adapter built for the album's category. The
 * adapter is filled when the view is made and refilled whenever the base class reports that the
 * shown site changed.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.R;
import com.letv.leso.adapter.DetailListAdapter;

/**
 * 选集tab of entertainment, music, sports and the other categories: the album's videos as rows
 * of picture, name, length and date; a click plays the video.
 */
public class DetailSelectSetEntertainmentFragment extends DetailBaseFragment {

	DetailListAdapter videoProvider;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_entertainment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_list_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		gridView = (PageGridView) root.findViewById(R.id.detail_grid);
		// The category id is text. An id that is not a number, such as "abc" or null, makes
		// parseInt throw, and the adapter then gets 0.
		int category = 0;
		try {
			category = Integer.parseInt(albumData.getCategoryId());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		videoProvider = new DetailListAdapter(getActivity(), category);
		videoProvider.setClickListener(new EntertainmentItemClickListener(this));
		videoProvider.setKeyListener(new EntertainmentKeyListener(this));
		videoProvider.getVideos().addAll(getSiteVideos());
		gridView.setPageAdapter(videoProvider);
		return root;
	}

	@Override
	void onVideosChanged() {
		// The adapter is null until onCreateView, which reads the current site itself, so a change
		// before then needs no work here.
		if (videoProvider != null) {
			videoProvider.getVideos().clear();
			videoProvider.getVideos().addAll(getSiteVideos());
			gridView.setPageAdapter(videoProvider);
		}
	}
}
