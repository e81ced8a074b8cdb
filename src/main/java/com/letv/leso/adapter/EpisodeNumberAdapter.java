/*
 * Shows one label per episode, and displayMode decides whether that label is the episode number or
 * the aorder; holders read the mode at bind time. New views get an EpisodeNumberHolder tag and are
 * scaled once. Every bound view then gets the shared key and click listeners, this adapter as
 * focus listener, and its position under item_position. FocusableEpisodeAdapter reuses the list,
 * the listeners and this focus handling with a different row layout.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.util.ViewScaleUtils;
import com.letv.core.scaleview.ScaleUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeNumberAdapter extends BaseAdapter implements OnFocusChangeListener {
	protected final List<DetailVideoInfo> episodes = new ArrayList<DetailVideoInfo>();
	protected final LayoutInflater inflater;

	/**
	 * The value "1" shows episode numbers; any other value, null included, shows aorder. A change
	 * affects only rows bound afterwards.
	 */
	protected String displayMode = "1";

	protected OnClickListener clickListener;
	protected OnKeyListener keyListener;

	public EpisodeNumberAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return episodes != null ? episodes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getEpisode(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public final DetailVideoInfo getEpisode(int position) {
		return episodes.get(position);
	}

	public final List<DetailVideoInfo> getEpisodes() {
		return episodes;
	}

	@Override
	public View getView(int position, View reusableView, ViewGroup parent) {
		View view = reusableView;
		EpisodeNumberHolder holder;

		if (view == null) {
			view = inflater.inflate(LayoutRes.episode_number_item, parent, false);
			holder = new EpisodeNumberHolder(this, view);
			view.setTag(holder);
			
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}
		
		else {
			holder = (EpisodeNumberHolder) view.getTag();
		}

		holder.bind(position);

		view.setOnKeyListener(keyListener);
		view.setOnFocusChangeListener(this);
		view.setOnClickListener(clickListener);
		view.setTag(IdRes.item_position, position);

		return view;
	}

	public final void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void setKeyListener(OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}

	public final void setDisplayMode(String mode) {
		displayMode = mode;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Enlarging on gain and resetting on loss are paired, so a row returns to its normal size
		// once focus moves away.
		if (hasFocus) {
			ViewScaleUtils.enlargeView(v);
		}
		
		else {
			ViewScaleUtils.resetView(v);
		}
	}
	
}
