package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.letv.core.scaleview.ScaleLinearLayout;

/**
 * The row of pages inside a horizontal scroll view. A focus search may only land on a page that
 * lies in the range [start, end) of this layout's x coordinates, the selected page; moving to
 * another page is left to the scroll view's owner, which selects that page first.
 */
public class FocusRangeLinearLayout extends ScaleLinearLayout {

	private int rangeStart;

	/** Until a range is set every page may take focus. */
	private int rangeEnd = Integer.MAX_VALUE;

	public FocusRangeLinearLayout(Context context) {
		super(context);
	}

	public FocusRangeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setFocusRangeStart(int start) {
		rangeStart = start;
	}

	public final void setFocusRangeEnd(int end) {
		rangeEnd = end;
	}

	@Override
	public View focusSearch(View focused, int direction) {
		View next = super.focusSearch(focused, direction);
		View page = getPageOf(next);
		if (page != null && (page.getLeft() >= rangeEnd || page.getRight() <= rangeStart)) {
			return null;
		}
		return next;
	}

	/**
	 * The child of this layout that holds view, or null for a view outside it.
	 */
	private View getPageOf(View view) {
		View current = view;
		while (current != null) {
			ViewParent parent = current.getParent();
			if (parent == this) {
				return current;
			}
			current = parent instanceof View ? (View) parent : null;
		}
		return null;
	}
}
