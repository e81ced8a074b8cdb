package com.letv.leso.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leso.R;
import com.letv.leso.adapter.FocusableEpisodeAdapter;
import com.letv.leso.model.DetailVideoInfo;

import java.util.List;

/**
 * Lays out the episodes tab in rows of ten: first the page selectors ("1-50", "51-100", ...),
 * then the episode numbers of the selected page of 50. The fragment's itemViews holds the views
 * in that order, the selector rows padded with null to whole rows.
 */
final class SeriesPageAdapter {

	private static final int COLUMNS = 10;

	private static final int PAGE_SIZE = 50;

	final DetailSelectSetSeriesFragment fragment;

	private final LinearLayout rows;

	private final FocusableEpisodeAdapter episodes;

	private int page = -1;

	SeriesPageAdapter(DetailSelectSetSeriesFragment fragment, LinearLayout rows, List<DetailVideoInfo> videos) {
		this.fragment = fragment;
		this.rows = rows;
		episodes = new FocusableEpisodeAdapter(rows.getContext());
		episodes.getEpisodes().addAll(videos);
		episodes.setClickListener(new SeriesItemClickListener(fragment));
		episodes.setKeyListener(new SeriesKeyListener(fragment));
		buildSelectors();
	}

	int getColumnCount() {
		return COLUMNS;
	}

	/**
	 * The number of selector rows above the episodes.
	 */
	int getRowCount() {
		return (getPageCount() + COLUMNS - 1) / COLUMNS;
	}

	int getPageCount() {
		return (episodes.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	View getViewAt(int index) {
		return index >= 0 && index < fragment.itemViews.size() ? fragment.itemViews.get(index) : null;
	}

	DetailVideoInfo getVideo(int index) {
		return episodes.getEpisode(index);
	}

	/**
	 * A focused page selector (selector is true) shows its page.
	 */
	void updateSelection(int index, boolean selector) {
		if (selector) {
			showPage(index);
		}
	}

	/**
	 * The episode at index, an index into all episodes, is in the last column or is the last one.
	 */
	boolean isRightEdge(int index) {
		return index % COLUMNS == COLUMNS - 1 || index == episodes.getCount() - 1;
	}

	/**
	 * No episode of the same page lies below the episode at index.
	 */
	boolean isBottomEdge(int index) {
		return index + COLUMNS >= Math.min(episodes.getCount(), (index / PAGE_SIZE + 1) * PAGE_SIZE);
	}

	private void buildSelectors() {
		LayoutInflater inflater = LayoutInflater.from(rows.getContext());
		LinearLayout row = null;
		for (int i = 0; i < getRowCount() * COLUMNS; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(rows.getContext());
				rows.addView(row);
			}
			if (i >= getPageCount()) {
				fragment.itemViews.add(null);
				continue;
			}
			TextView selector = (TextView) inflater.inflate(R.layout.episode_number_item, row, false);
			int last = Math.min((i + 1) * PAGE_SIZE, episodes.getCount());
			selector.setText(rows.getContext().getString(R.string.detail_series_range, i * PAGE_SIZE + 1, last));
			selector.setOnFocusChangeListener(new SeriesFocusChangeListener(fragment));
			selector.setOnKeyListener(new SeriesDownKeyListener(fragment));
			row.addView(selector);
			fragment.itemViews.add(selector);
		}
	}

	/**
	 * Replaces the episode rows by those of page.
	 */
	void showPage(int page) {
		if (page == this.page) {
			return;
		}
		this.page = page;
		fragment.startMoving();
		int selectorRows = getRowCount();
		rows.removeViews(selectorRows, rows.getChildCount() - selectorRows);
		fragment.itemViews.subList(selectorRows * COLUMNS, fragment.itemViews.size()).clear();
		LinearLayout row = null;
		int end = Math.min((page + 1) * PAGE_SIZE, episodes.getCount());
		for (int i = page * PAGE_SIZE; i < end; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(rows.getContext());
				rows.addView(row);
			}
			View episode = episodes.getView(i, null, row);
			row.addView(episode);
			fragment.itemViews.add(episode);
		}
	}
}
