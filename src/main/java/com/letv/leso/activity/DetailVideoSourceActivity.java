/*
 * Lists the websites that offer the current album and returns the one the user picks. onCreate
 * reads the detail id, source, title and currently selected site from the extras. When both the id
 * and the source are present, it shows a loading dialog and sends a site request whose reply goes
 * to VideoSourceCallback. showWebSites builds the grid adapter once, with the current site
 * preselected. onClick puts the chosen site into the result and closes the activity. onResume
 * sends a page-view report.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.WebSiteAdapter;
import com.letv.leso.http.parameter.DetailWebSiteParameter;
import com.letv.leso.http.request.DetailWebSiteRequest;
import com.letv.leso.http.bean.AlbumWebDataBean;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;

import java.util.ArrayList;

public class DetailVideoSourceActivity extends LesoBaseActivity implements
		View.OnClickListener {

	PageGridView gridView;
	private TextView titleView;

	private String title = "";
	private String detailId = "";
	private String detailSrc = "";

	WebSiteAdapter adapter;
	ArrayList<AlbumWebDataBean> sites;
	/**
	 * Site key taken from the "selected_site" extra. showWebSites matches it against each entry's
	 * getSite() to choose the initial selection.
	 */
	String selectedSite = "";

	private String loadingText;

	/** 首次加载站点列表时创建适配器，并选中当前站点 */
	void showWebSites() {
		// Guarded so that only the first call builds and binds an adapter; any later call does
		// nothing.
		if (adapter == null) {
			int position = 0;
			// Position stays 0 when no site is preselected, when the list is null, or when nothing
			// matches. For example, sites [a, b, c] with selectedSite "b" gives position 1.
			if (!StringUtils.isEmpty(selectedSite) && sites != null) {
				for (int i = 0; i < sites.size(); i++) {
					AlbumWebDataBean site = sites.get(i);
					if (selectedSite.equals(site.getSite())) {
						position = i;
						break;
					}
				}
			}
			// The same position is given to the adapter and to setSelection, so the highlighted
			// site and the focused cell agree.
			adapter = new WebSiteAdapter(this, sites, this, position);
			gridView.setPageAdapter(adapter);
			gridView.setSelection(position);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.activity_detail_video_source);

		gridView = (PageGridView) findViewById(IdRes.page_grid_view);
		titleView = (TextView) findViewById(IdRes.video_source_title);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle args = intent.getExtras();
			if (null != args) {
				detailId = args.getString("detail_id");
				detailSrc = args.getString("detail_src");
				title = args.getString("detail_title");
				selectedSite = args.getString("selected_site");
			}
		}

		titleView.setText(title);
		
		loadingText = getResources().getString(StringRes.loading_text);

		// No request is sent unless both the id and the source are present. In that case no dialog
		// appears and the grid stays empty.
		if (!StringUtils.isEmpty(detailId) && !StringUtils.isEmpty(detailSrc)) {
			LoadingDialogs.show(this, loadingText);
			new DetailWebSiteRequest(this, new VideoSourceCallback(this)).
					execute(new DetailWebSiteParameter(detailId, detailSrc).combineParams(), false);
		}
	}

	@Override
	public void onClick(View v) {
		// Only views whose tag_site tag holds an AlbumWebDataBean produce a result. Any other
		// click still finishes, with no result set.
		Object o = v.getTag(IdRes.tag_site);

		if (o instanceof AlbumWebDataBean) {
			AlbumWebDataBean site = (AlbumWebDataBean) o;

			Intent i = new Intent();
			i.putExtra("selected_site", site.getSite());
			i.putExtra("selected_sitename", site.getSiteName());
			// The album id is sent as a String, so the receiver reads all three extras as strings.
			i.putExtra("selected_aid", String.valueOf(site.getAid()));
			setResult(RESULT_OK, i);
		}

		finish();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		PvReportModel prm = ReportBuilder.getInstance().buildPvReport(SearchSource.isSourceOverridden(), 
				"6640006_6", null);
		ReportSender.getInstance().sendPvReport(prm);
	}
}
