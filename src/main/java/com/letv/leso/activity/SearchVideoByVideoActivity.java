/*
 * Lists videos related to one video in a paged grid, titled with that video's title and a fixed
 * suffix. onCreate reads detail_id and detail_title from the intent extras and, when the id is
 * non-empty, shows a loading dialog and sends one uncached request for up to 50 items, handing the
 * response to SearchVideoByVideoCallback. initAdapter attaches an adapter over videoList to the
 * grid, and the grid reports page moves to onPageChanged, which updates the page counter.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.util.StringUtils;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.VideoByVideoAdapter;
import com.letv.leso.http.parameter.SearchVideoByVideoParameter;
import com.letv.leso.http.request.SearchVideoByVideoRequest;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.http.bean.GuessYouLikeBean;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.LoadingDialogs;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;

import java.util.ArrayList;

public class SearchVideoByVideoActivity extends LesoBaseActivity implements PageChangeListener {
    /**
     * Null until initAdapter creates it.
     */
    VideoByVideoAdapter adapter;

    ArrayList<GuessYouLikeBean> videoList;

    private TextView pageIndexView;
    private TextView pageCountView;

    private String loadingText;
    private String titleSuffix;
    private final String pageSize = "50";

    private String pageIndexFormat;
    private String pageCountFormat;

    PageGridView pageGrid;

    private TextView titleView;

    private String detailTitle = "";
    private String detailId = "";

    // creates the adapter once the video list has been loaded
    void initAdapter() {
        // Only the first call creates and attaches the adapter and selects item 0; later calls
        // leave the grid as it is.
        if (adapter == null) {
            adapter = new VideoByVideoAdapter(this, videoList);
            pageGrid.setPageAdapter(adapter);
            pageGrid.setSelection(0);
        }
    }

    @Override
    public final void onPageChanged(int index, int count) {
        // index is zero-based and shown one-based: index 0 of 3 pages fills the formats with 1 and
        // 3.
        pageIndexView.setText(String.format(pageIndexFormat, index + 1));
        pageCountView.setText(String.format(pageCountFormat, count));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.searchVideoByVideo);

        pageIndexView = (TextView) findViewById(IdRes.pageIndex);
        pageCountView = (TextView) findViewById(IdRes.pageCount);

        pageGrid = (PageGridView) findViewById(IdRes.pageGrid);

        titleView = (TextView) findViewById(IdRes.title);

        pageGrid.setPageChangeListener(this);

        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                detailId = bundle.getString("detail_id");
                detailTitle = bundle.getString("detail_title");
            }

        }

        loadingText = getResources().getString(StringRes.loadingText);
        titleSuffix = getResources().getString(StringRes.titleSuffix);

        pageIndexFormat = getResources().getString(StringRes.pageIndexFormat);
        pageCountFormat = getResources().getString(StringRes.pageCountFormat);
        // The title is the detail title, a space, then the suffix.
        titleView.setText(new StringBuilder().append(detailTitle).append(" ").append(titleSuffix).toString());
        // With no id, no request is sent.
        if (!StringUtils.isEmpty(detailId)) {
            LoadingDialogs.show(this, loadingText);
            new SearchVideoByVideoRequest(this, new SearchVideoByVideoCallback(this))
                    .execute(new SearchVideoByVideoParameter(detailId, pageSize).combineParams(), false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A page-view report with this page's code is sent on every resume, after super.onResume.
        PvReportModel pvModel = ReportBuilder.getInstance().buildPvReport(SearchSource.isSourceOverridden(),
                "6640006_7", null);
        ReportSender.getInstance();
        ReportSender.sendPvReport(pvModel);
    }
}
