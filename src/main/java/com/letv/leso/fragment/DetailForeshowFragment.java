/*
 * Lists the videos of the currently shown site in a paged grid. The adapter is filled once when
 * the view is made and refilled whenever the base class reports that the shown site changed.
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
import com.letv.leso.adapter.DetailVideoAdapter2;
import com.letv.leso.model.DetailVideoInfo;

import java.util.List;

/**
 * 片花tab: the film's videos (feature and trailers) as poster tiles; a click plays the video.
 */
public class DetailForeshowFragment extends DetailBaseFragment {

	DetailVideoAdapter2 adapter;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_foreshow);
	}

	/**
	 * The videos this tab lists.
	 */
	List<DetailVideoInfo> getVideos() {
		return getSiteVideos();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_videos_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		gridView = (PageGridView) root.findViewById(R.id.detail_grid);
		adapter = new DetailVideoAdapter2(getActivity());
		adapter.setClickListener(new ForeshowClickListener(this));
		adapter.setKeyListener(new ForeshowKeyListener(this));
		// getSiteVideos returns an empty list rather than null, so an album with no videos gives
		// an empty grid.
		adapter.getVideos().addAll(getVideos());
		gridView.setPageAdapter(adapter);
		return root;
	}

	@Override
	void onVideosChanged() {
		// onVideosChanged can run before onCreateView, through refreshData or
		// setShowAnotherSource; the adapter is then still null, and onCreateView reads the current
		// list itself.
		if (adapter != null) {
			adapter.getVideos().clear();
			adapter.getVideos().addAll(getVideos());
			gridView.setPageAdapter(adapter);
		}
	}
}
