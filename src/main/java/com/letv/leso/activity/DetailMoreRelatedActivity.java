/*
 * Shows, in a paged grid, the related resources passed in the intent, with a title and labels for
 * the current page and page count. readIntent makes a new RelationAdapter each time and fills it
 * from the "series" extra, so onCreate and onNewIntent both bind it to the grid and select item 0.
 * Page changes update the two labels, and each resume sends a page-view report.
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
import com.letv.leso.adapter.RelationAdapter;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.http.bean.RelationModel.Resource;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;

import java.util.List;

public class DetailMoreRelatedActivity extends LesoBaseActivity implements PageChangeListener {

	private List<Resource> series;

	private String title;

	private TextView titleView;

	private TextView pageNumberView;

	private TextView pageCountView;

	PageGridView gridView;

	RelationAdapter gridAdapter;

	private final View.OnKeyListener keyListener = new RelatedKeyListener(this);

	private final View.OnClickListener clickListener = new RelatedClickListener(this);

	private void readIntent(Intent data) {
		title = data.getStringExtra("name");
		// The extra is cast without a check; when it is missing, the adapter stays empty and the
		// grid shows no items.
		series = (List<Resource>) data.getSerializableExtra("series");
		titleView.setText(title);
		gridAdapter = new RelationAdapter(this);
		gridAdapter.setKeyListener(keyListener);
		gridAdapter.setClickListener(clickListener);
		if (series != null) {
			// Adds to the adapter's own list, which is new because the adapter was just created.
			gridAdapter.getResources().addAll(series);
		}
	}

	@Override
	public final void onPageChanged(int currentPage, int totalPage) {
		// currentPage counts from zero, so page 0 shows as 1.
		pageNumberView.setText(getString(StringRes.page_number_format, currentPage + 1));
		pageCountView.setText(getString(StringRes.page_count_format, totalPage));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.activity_detail_more_related);
		titleView = (TextView) findViewById(IdRes.more_related_title);
		gridView = (PageGridView) findViewById(IdRes.more_related_grid);
		pageNumberView = (TextView) findViewById(IdRes.more_related_page_number);
		pageCountView = (TextView) findViewById(IdRes.more_related_page_count);
		// Must come after titleView is found, because it sets the title, and before
		// setPageAdapter, because it creates the adapter.
		readIntent(getIntent());
		gridView.setPageChangeListener(this);
		gridView.setPageAdapter(gridAdapter);
		gridView.setSelection(0);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readIntent(intent);
		// readIntent replaced the adapter, so the grid has to be bound to the new one.
		gridView.setPageAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		gridView.setSelection(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// report
		ReportBuilder builder = ReportBuilder.getInstance();
		PvReportModel pvModel = builder.buildPvReport(SearchSource.isSourceOverridden(), "6640006_9", null);
		ReportSender.getInstance().sendPvReport(pvModel);
	}
}
