/*
 * Builds the actors tab once, from the album's actor list, when its view is created. It keeps the
 * base class's empty onVideosChanged, so switching the shown source site leaves the actors as they
 * are.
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
import com.letv.leso.adapter.ActorAdapter;

/**
 * 主演tab: the album's actors; a click opens the actor's star page.
 */
public class DetailActorsFragment extends DetailBaseFragment {

	ActorAdapter adapter;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_actors);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_actors_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		gridView = (PageGridView) root.findViewById(R.id.detail_grid);
		adapter = new ActorAdapter(getActivity());
		// albumData must already be set through setAlbumData when the view is made, or this call
		// fails on null.
		adapter.setActors(albumData.getActorInfo());
		adapter.setClickListener(new ActorsClickListener(this));
		adapter.setKeyListener(new ActorsKeyListener(this));
		gridView.setPageAdapter(adapter);
		return root;
	}
}
