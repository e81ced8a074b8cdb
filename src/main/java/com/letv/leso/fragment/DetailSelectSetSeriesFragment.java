package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集tab of series: the episode numbers in pages of 50 under their page selectors; a click
 * plays the episode.
 */
public class DetailSelectSetSeriesFragment extends DetailBaseFragment {

	/** The selectors and the shown episodes, row by row (see SeriesPageAdapter). */
	final List<View> itemViews = new ArrayList<View>();

	SeriesPageAdapter adapter;

	/** The adapter also gives the item listeners the episode at a position. */
	SeriesPageAdapter videoProvider;

	/** Set on the last tab: Right cannot leave the last column. */
	boolean wrapFocus;

	private LinearLayout rows;

	private boolean moving;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_series);
	}

	@Override
	public void markAsLast() {
		wrapFocus = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_series_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		rows = (LinearLayout) root.findViewById(R.id.series_rows);
		bindEpisodes();
		return root;
	}

	@Override
	void onVideosChanged() {
		if (rows != null) {
			bindEpisodes();
		}
	}

	private void bindEpisodes() {
		rows.removeAllViews();
		itemViews.clear();
		List<DetailVideoInfo> episodes = new ArrayList<DetailVideoInfo>();
		for (DetailVideoInfo video : getSiteVideos()) {
			if ("1".equals(video.getVideoType())) {
				episodes.add(video);
			}
		}
		adapter = new SeriesPageAdapter(this, rows, episodes);
		videoProvider = adapter;
		if (adapter.getPageCount() > 0) {
			adapter.showPage(0);
		}
	}

	/**
	 * While a new page of episodes is being laid out, Down from a selector waits.
	 */
	final boolean isMoving() {
		return moving;
	}

	final void startMoving() {
		moving = true;
		rows.post(new Runnable() {
			@Override
			public void run() {
				moving = false;
			}
		});
	}

	/**
	 * The selector of page, or null.
	 */
	final View getFirstViewOfPage(int page) {
		return page < adapter.getPageCount() ? itemViews.get(page) : null;
	}

	@Override
	public boolean requestFocusFrom(FocusOrigin origin) {
		View first = adapter.getViewAt(adapter.getColumnCount() * adapter.getRowCount());
		return first != null && first.requestFocus();
	}
}
