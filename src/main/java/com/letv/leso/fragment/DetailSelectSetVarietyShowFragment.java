package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.R;
import com.letv.leso.adapter.VideoCardAdapter;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.view.TabView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选集tab of variety shows: a row of period tabs (all, then one per year of the shows, newest
 * first) over the cards of the chosen period; a click plays the show.
 */
public class DetailSelectSetVarietyShowFragment extends DetailBaseFragment {

	/** The period tabs; tab 0 shows every period. */
	final List<View> tabViews = new ArrayList<View>();

	/** The year of each tab, null for tab 0. */
	final List<String> tabKeys = new ArrayList<String>();

	VideoCardAdapter videoProvider;

	private LinearLayout tabContainer;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_variety);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_variety_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		tabContainer = (LinearLayout) root.findViewById(R.id.variety_tab_container);
		gridView = (PageGridView) root.findViewById(R.id.detail_grid);
		videoProvider = new VideoCardAdapter(getActivity());
		videoProvider.setClickListener(new VarietyItemClickListener(this));
		videoProvider.setKeyListener(new VarietyKeyListener(this));
		buildTabs();
		return root;
	}

	@Override
	void onVideosChanged() {
		if (tabContainer != null) {
			buildTabs();
		}
	}

	private void buildTabs() {
		tabContainer.removeAllViews();
		tabViews.clear();
		tabKeys.clear();
		List<String> years = new ArrayList<String>();
		for (DetailVideoInfo video : getSiteVideos()) {
			String year = getYear(video);
			if (year != null && !years.contains(year)) {
				years.add(year);
			}
		}
		Collections.sort(years, Collections.reverseOrder());
		years.add(0, null);
		for (String year : years) {
			TabView tab = new TabView(getActivity());
			tab.setLabelText(year == null ? getString(R.string.detail_variety_all) : year);
			tab.setOnFocusChangeListener(new VarietyFocusChangeListener(this));
			tab.setOnKeyListener(new SetVarietyDownFocusListener(this));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (!tabViews.isEmpty()) {
				params.leftMargin = ScaleUtils.getInstance().scaleWidth(
						getResources().getDimensionPixelSize(DimenRes.detail_tab_margin));
			}
			tabContainer.addView(tab, params);
			tabViews.add(tab);
			tabKeys.add(year);
		}
		((TabView) tabViews.get(0)).setSelected(true);
		selectTab(null);
	}

	/**
	 * Shows the cards of the year key, or of every year for null.
	 */
	final void selectTab(String key) {
		videoProvider.getVideos().clear();
		for (DetailVideoInfo video : getSiteVideos()) {
			if (key == null || key.equals(getYear(video))) {
				videoProvider.getVideos().add(video);
			}
		}
		gridView.setPageAdapter(videoProvider);
	}

	/**
	 * Up from the cards goes to the selected period tab.
	 */
	final void focusContent() {
		for (View tab : tabViews) {
			if (tab.isSelected()) {
				tab.requestFocus();
				return;
			}
		}
	}

	/**
	 * Down from the period tabs goes to the first card of the shown page.
	 */
	final void handleDownKey() {
		if (gridView.getChildCount() > 0) {
			gridView.setSelection(gridView.getCurrentPage() * gridView.getPageSize());
		}
	}

	@Override
	public boolean requestFocusFrom(FocusOrigin origin) {
		return super.requestFocusFrom(origin) || (!tabViews.isEmpty() && tabViews.get(0).requestFocus());
	}

	/**
	 * The year of a show's date (aorder "yyyyMMdd", else its release date), or null.
	 */
	private static String getYear(DetailVideoInfo video) {
		String date = StringUtils.isEmpty(video.getAorder()) ? video.getReleaseDate() : video.getAorder();
		return date != null && date.length() >= 4 ? date.substring(0, 4) : null;
	}
}
