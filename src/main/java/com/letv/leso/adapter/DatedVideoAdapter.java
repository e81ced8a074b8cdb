/*
 * Base for adapters whose rows show videos tagged with an aorder string. It owns the
 * DetailVideoInfo list, a shared inflater and the click and key listeners that subclasses attach
 * in getView. Holders read rows back by position through getVideo. formatAorder turns an
 * eight-character aorder into a dashed form for display.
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

public abstract class DatedVideoAdapter extends BaseAdapter {

	protected final Context context;

	protected final LayoutInflater inflater;

	/**
	 * Filled by callers through getVideos; there is no setter, so this one list object lasts as
	 * long as the adapter.
	 */
	protected final List<DetailVideoInfo> videos = new ArrayList<DetailVideoInfo>();

	protected OnClickListener clickListener;

	protected OnKeyListener keyListener;

	public DatedVideoAdapter(Context context) {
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
		// Every row reports id 0.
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

	protected static String formatAorder(DetailVideoInfo info) {
		String aorder = info.getAorder();

		// Only a value of exactly eight characters is split 4-2-2, so 12345678 becomes 1234-56-78;
		// null or any other length is returned unchanged.
		if (aorder != null && aorder.length() == 8) {
			aorder = new StringBuilder(aorder.substring(0, 4)).append("-")
					.append(aorder.substring(4, 6)).append("-")
					.append(aorder.substring(6)).toString();
		}

		return aorder;
	}

}
