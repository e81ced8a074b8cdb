/*
 * Presents five focusable multi-screen items in a horizontal scroller. Each item is enlarged while
 * it has focus and returned to normal size when it loses it. Moving focus to the first item
 * scrolls back to the start, and moving it to the fifth scrolls to a fixed dimension offset. In
 * the HK configuration the fifth item is hidden and the hint text is replaced. onResume sends a
 * page-view report.
 */
package com.letv.leso.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.search.SearchSource;
import com.letv.leso.search.SearchState;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.util.ViewScaleUtils;
import com.letv.leso.view.SlideHorizontalScrollView;

/**
 * 多屏互动
 */
public class MultiScreenPlayActivity extends LesoBaseActivity implements View.OnFocusChangeListener {

	private SlideHorizontalScrollView scrollView;
	private LinearLayout itemOne;
	private LinearLayout itemTwo;
	private LinearLayout itemThree;
	private LinearLayout itemFour;
	private LinearLayout itemFive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_multi_screen_play);
		
		scrollView = (SlideHorizontalScrollView) findViewById(IdRes.multi_screen_scroll);
		itemOne = (LinearLayout) findViewById(IdRes.multi_screen_item_one);
		itemTwo = (LinearLayout) findViewById(IdRes.multi_screen_item_two);
		itemThree = (LinearLayout) findViewById(IdRes.multi_screen_item_three);
		itemFour = (LinearLayout) findViewById(IdRes.multi_screen_item_four);
		itemFive = (LinearLayout) findViewById(IdRes.multi_screen_item_five);

		// When hidden, the fifth item can no longer take focus, so the offset scroll below never
		// runs in this mode.
		if (SearchState.isHk()) {
			itemFive.setVisibility(View.GONE);
			TextView t = (TextView)findViewById(IdRes.multi_screen_hint);
			t.setText(StringRes.multi_screen_hint_hk);
		}
		
		// The first item takes initial focus so that navigation starts at the left end of the row.
		itemOne.requestFocus();
		itemOne.setOnFocusChangeListener(this);
		itemTwo.setOnFocusChangeListener(this);
		itemThree.setOnFocusChangeListener(this);
		itemFour.setOnFocusChangeListener(this);
		itemFive.setOnFocusChangeListener(this);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			ViewScaleUtils.enlargeView(v);
			// Only the end items scroll the view. Focus on items two to four keeps the current
			// scroll position, and the vertical position is always preserved.
			if (v == itemFive) {
				scrollView.smoothScrollTo(getResources().getDimensionPixelSize(DimenRes.multi_screen_scroll_offset), scrollView.getScrollY());
			} else if (v == itemOne) {
				scrollView.smoothScrollTo(0, scrollView.getScrollY());
			}
		}else{
			ViewScaleUtils.resetView(v);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		PvReportModel prm = ReportBuilder.getInstance().buildPvReport(SearchSource.isSourceOverridden(), 
				"6640006_5", null);
		ReportSender.getInstance().sendPvReport(prm);
	}
}
