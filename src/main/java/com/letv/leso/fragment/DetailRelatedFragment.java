/*
 * Builds the related tab. onCreateView gives the grid an empty adapter and sends one relation
 * request with the album's id and category, the logged-in user's id and the ids from the play
 * history. updateRelation then replaces the grid's items with the resources of a response.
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
import com.letv.leso.adapter.LimitedResourceAdapter;
import com.letv.leso.http.bean.RelationModel;
import com.letv.leso.http.parameter.RelationParameter;
import com.letv.leso.http.request.RelationRequest;
import com.letv.leso.util.PlayHistoryIds;
import com.letv.login.manager.LoginManager;

/**
 * 相关tab: what the server relates to the album, loaded when the tab is built; up to 15 tiles,
 * the last one opening the full list when there are more.
 */
public class DetailRelatedFragment extends DetailBaseFragment {

	LimitedResourceAdapter adapter;

	RelationModel relationModel;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_related);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_related_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		gridView = (PageGridView) root.findViewById(R.id.detail_grid);
		adapter = new LimitedResourceAdapter(getActivity());
		adapter.setClickListener(new RelatedItemClickListener(this));
		adapter.setKeyListener(new RelatedKeyListener(this));
		// The grid gets the empty adapter at once, so the tab shows an empty grid until a result
		// arrives.
		gridView.setPageAdapter(adapter);
		RelationParameter parameter = new RelationParameter();
		parameter.setAlbumId(albumData.getAid());
		parameter.setCategory(albumData.getCategoryId());
		parameter.setUid(LoginManager.getUid());
		parameter.setHistory(PlayHistoryIds.queryPlayHistoryIds(getActivity()));
		new RelationRequest(getActivity(), new RelatedDataCallback(this)).execute(parameter.combineParams());
		return root;
	}

	final void updateRelation(RelationModel relation) {
		// Stored as given, null included.
		relationModel = relation;
		// The list is cleared first, so a null model, or one without resources, leaves an empty
		// grid instead of the old items.
		adapter.getResources().clear();
		if (relation != null && relation.getResources() != null) {
			adapter.getResources().addAll(relation.getResources());
		}
		gridView.setPageAdapter(adapter);
	}
}
