/*
 * Focusable tab built in code from a single-line label above a thin colored indicator bar.
 * Selection colors the label and shows the indicator. The indicator stays hidden while the tab
 * itself has focus, so it marks the selected tab only when focus is elsewhere. The view registers
 * itself as its own focus listener and forwards events to any listener set through
 * setOnFocusChangeListener.
 */
package com.letv.leso.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;
import com.letv.leso.StyleableRes;

public class TabView extends ScaleLinearLayout implements
		View.OnFocusChangeListener {
	private ScaleTextView label;
	private View indicator;
	/**
	 * External listener, stored apart from the view's own focus-listener slot, which this view
	 * fills with itself.
	 */
	private OnFocusChangeListener focusListener;

	public TabView(Context context) {
		super(context);
		init(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setTag(AbsFocusView.tabViewType);
		// Calls super directly, because this class overrides setOnFocusChangeListener to store the
		// external listener instead of registering it.
		super.setOnFocusChangeListener(this);
		Resources res = getResources();
		ScaleUtils.getInstance();
		LinearLayout.LayoutParams params;
		label = new ScaleTextView(context);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, res
				.getDimension(DimenRes.tab_text_size));
		label.setTextColor(0xB2FFFFFF);
		label.setSingleLine(true);
		label.setEllipsize(TextUtils.TruncateAt.END);
		label.setIncludeFontPadding(false);
		label.setShadowLayer(3, 0, 1, 0x4C000000);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		addView(label, params);
		indicator = new View(context);
		indicator.setBackgroundColor(0xFF5AC2FF);
		indicator.setVisibility(View.INVISIBLE);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				res.getDimensionPixelSize(DimenRes.tab_indicator_height));
		params.topMargin = res
				.getDimensionPixelSize(DimenRes.tab_indicator_margin_top);
		// Only the indicator's height and top margin pass through scaleHeight here; both values
		// are first read from dimension resources.
		params.height = ScaleUtils.scaleHeight(params.height);
		params.topMargin = ScaleUtils.scaleHeight(params.topMargin);
		addView(indicator, params);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					StyleableRes.TabView);
			// Index 0 of the TabView styleable supplies the label text; if the attribute is
			// absent, getString returns null and the label stays empty.
			label.setText(a.getString(0));
			a.recycle();
		}
	}

	public final void setIndicatorTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) indicator
				.getLayoutParams();
		// The given value is applied as is, without the scaling that init applies.
		params.topMargin = topMargin;
		indicator.setLayoutParams(params);
	}

	public final void setLabelText(String s) {
		label.setText(s);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (focusListener != null) {
			focusListener.onFocusChange(v, hasFocus);
		}
		// The indicator is visible only when the tab is selected and unfocused; a focused or
		// unselected tab hides it.
		if (isSelected()) {
			if (!hasFocus) {
				indicator.setVisibility(View.VISIBLE);
			} else {
				indicator.setVisibility(View.INVISIBLE);
			}
		} else {
			indicator.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		focusListener = l;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			label.setTextColor(0xFF5AC2FF);
			// A tab selected while focused keeps the indicator hidden until focus leaves;
			// onFocusChange then shows it.
			if (!hasFocus()) {
				indicator.setVisibility(View.VISIBLE);
			}
		} else {
			label.setTextColor(0xB2FFFFFF);
			indicator.setVisibility(View.INVISIBLE);
		}
	}
	
}
