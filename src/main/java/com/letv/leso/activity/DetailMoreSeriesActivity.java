/*
 * Shows the full episode list of an album in a paged grid. The album name, album id, website and
 * video list come from the launching intent, or from a later intent. handleIntent builds a fresh
 * adapter from those extras and attaches the shared key and click listeners to it. onCreate and
 * onNewIntent then bind that adapter to the grid and select the first item. As the grid pages, it
 * calls onPageChanged, which updates the page number and page count labels.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.DetailMoreSeriesAdapter;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;

import java.util.ArrayList;

/**
 * 详情页更多选集界面
 */
public class DetailMoreSeriesActivity extends LesoBaseActivity implements PageChangeListener {

	/**
	 * Created once per activity and handed to every adapter that handleIntent builds, so each
	 * adapter's items report back to this instance.
	 */
	private final View.OnKeyListener keyListener = new SeriesKeyListener(this);
	private final View.OnClickListener clickListener = new SeriesClickListener(this);

	private TextView titleView;
	String website;
	String albumName;
	String albumId;
	PageGridView gridView;
	DetailMoreSeriesAdapter adapter;

	ArrayList<DetailVideoInfo> videos;
	private TextView pageIndexView;
	private TextView countView;

	/**
	 * Must run after onCreate has found titleView. Each call replaces the adapter, so callers have
	 * to rebind it to the grid afterwards.
	 */
	private void handleIntent(Intent intent) {
		website = intent.getStringExtra("website");
		albumName = intent.getStringExtra("name");
		videos = intent.getParcelableArrayListExtra("videos");
		albumId = intent.getStringExtra("album_id");

		titleView.setText(albumName);

		adapter = new DetailMoreSeriesAdapter(this);
		adapter.setKeyListener(keyListener);
		adapter.setClickListener(clickListener);
		// A missing "videos" extra leaves the adapter empty instead of failing on addAll.
		if (videos != null) {
			adapter.getVideos().addAll(videos);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.activity_detail_more_series);

		titleView = (TextView) findViewById(IdRes.detail_more_series_title);
		gridView = (PageGridView) findViewById(IdRes.page_grid_view);
		pageIndexView = (TextView) findViewById(IdRes.page_index);
		countView = (TextView) findViewById(IdRes.page_count);

		// Runs before the grid is wired, so the adapter already exists when setPageAdapter is
		// called below.
		handleIntent(getIntent());

		gridView.setPageChangeListener(this);
		gridView.setPageAdapter(adapter);
		gridView.setSelection(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
		// The adapter is a new object after handleIntent, so it is bound again before the grid is
		// refreshed and reset to the top.
		gridView.setPageAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setSelection(0);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		PvReportModel prm = ReportBuilder.getInstance().buildPvReport(SearchSource.isSourceOverridden(), 
				"6640006_9", null);
		ReportSender.getInstance().sendPvReport(prm);
	}

	@Override
	public final void onPageChanged(int index, int count) {
		// The index is zero-based, so index 0 with count 3 shows page 1 and count 3 through the
		// format strings.
		pageIndexView.setText(getString(StringRes.page_index_format, index + 1));
		countView.setText(getString(StringRes.page_count_format, count));
	}


}
