/*
 * Linear layout that builds its children from a BaseAdapter without scrolling. setAdapter
 * registers an AdapterDataObserver and fills the children, and each data change calls
 * refreshChildViews again. Surplus children go onto a stack and are handed back to the adapter
 * when the count grows.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScaleLinearLayout;

import java.util.Stack;

public class SuggestionListView extends ScaleLinearLayout {
	private BaseAdapter adapter;

	public SuggestionListView(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	private final Stack<View> recycledViews = new Stack<View>();

	final void refreshChildViews() {
		// Removes children from the end until the child count equals the adapter count; for
		// example, 5 children and 3 items pushes the last two onto the stack.
		if (adapter.getCount() < this.getChildCount()) {
			while (adapter.getCount() < this.getChildCount()) {
				View child = this.getChildAt(this.getChildCount() - 1);
				recycledViews.push(child);
				this.removeViewInLayout(child);
			}
			this.invalidate();
		}
		for (int idx = 0; idx < adapter.getCount(); idx++) {
			View recycled;
			if (idx < this.getChildCount()) {
				recycled = this.getChildAt(idx);
			} else if (recycledViews.size() != 0) {
				recycled = recycledViews.pop();
			} else {
				recycled = null;
			}
			View child = adapter.getView(idx, recycled, this);
			// A view that already has a parent, such as an existing child reused in place, is not
			// added again.
			if (child.getParent() == null) {
				this.addView(child);
			}
		}
	}

	private final AdapterDataObserver observer = new AdapterDataObserver(this);

	/**
	 * Must run before any refresh, because refreshChildViews dereferences adapter.
	 */
	public final void setAdapter(BaseAdapter newAdapter) {
		adapter = newAdapter;
		adapter.registerDataSetObserver(observer);
		refreshChildViews();
	}
}
