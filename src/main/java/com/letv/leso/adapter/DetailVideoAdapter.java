/*
 * Base for detail-page adapters. It owns the DetailVideoInfo list, an inflater built from the
 * context, and click and key listeners that subclasses attach to each row in getView. Holders read
 * rows back by position through getVideo and use context for string resources.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.BaseAdapter;

import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class DetailVideoAdapter extends BaseAdapter {

	protected final Context context;

	protected final LayoutInflater inflater;

	/**
	 * Filled by changing the list returned by getVideos; the reference itself never changes.
	 */
	protected final List<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();

	protected OnClickListener clickListener;

	protected OnKeyListener keyListener;

	public DetailVideoAdapter(Context context) {
		super();

		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	public final DetailVideoInfo getVideo(int position) {
		return this.videos.get(position);
	}

	public final List<DetailVideoInfo> getVideos() {
		return videos;
	}

	public final void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void setKeyListener(OnKeyListener keyListener) {
		this.keyListener = keyListener;
	}

}
