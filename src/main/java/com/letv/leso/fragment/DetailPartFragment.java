package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.R;
import com.letv.leso.adapter.LimitedVideoAdapter;
import com.letv.leso.http.parameter.DetailParameter;
import com.letv.leso.http.request.DetailRequest;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;

/**
 * 分集tab of a variety album: the videos of its part album (relationid), loaded when the tab is
 * built; up to 15 tiles, the last one opening the full list when there are more.
 */
public class DetailPartFragment extends DetailBaseFragment {

	LimitedVideoAdapter adapter;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_part);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_videos_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		gridView = (PageGridView) root.findViewById(R.id.detail_grid);
		adapter = new LimitedVideoAdapter(getActivity());
		adapter.setClickListener(new PartItemClickListener(this));
		adapter.setKeyListener(new PartKeyListener(this));
		gridView.setPageAdapter(adapter);
		try {
			new DetailRequest(getActivity(), new PartDataCallback(this)).execute(new DetailParameter(
					Integer.parseInt(albumData.getRelationid()), Integer.parseInt(albumData.getSrc())).combineParams());
		} catch (NumberFormatException e) {
			// a relation id that is no number names no part album
			e.printStackTrace();
		}
		return root;
	}

	/**
	 * Shows the videos of the part album that albumData now holds.
	 */
	final void refreshAlbum() {
		if (albumData.getVideoList() == null) {
			albumData.setVideoList(new ArrayList<DetailVideoInfo>());
		}
		adapter.getVideos().clear();
		adapter.getVideos().addAll(albumData.getVideoList());
		gridView.setPageAdapter(adapter);
	}
}
