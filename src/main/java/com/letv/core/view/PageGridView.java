package com.letv.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid that shows its adapter's items in pages of android:columnCount x android:rowCount cells,
 * filled row by row; the pages lie side by side and the grid scrolls a whole page at a time to
 * the page of the focused item, telling its PageChangeListener the page and the page count when
 * the scroll ends. Every item has its view at all times, so D-pad focus moves across pages.
 */
public class PageGridView extends ViewGroup {

	private static final int SCROLL_DURATION = 300;

	Scroller scroller;

	AbsFocusView focusView;

	final ScrollHandler scrollHandler = new ScrollHandler(this);

	PageChangeListener pageChangeListener;

	private final PageGridObserver observer = new PageGridObserver(this);

	/** View type of each child, so a child is only reused for an item of the same type. */
	private final List<Integer> viewTypes = new ArrayList<Integer>();

	private ListAdapter adapter;

	private int numColumns;

	private int numRows;

	private int cellWidth;

	private int cellHeight;

	private int currentPage;

	/** False until the first page has been shown to the listener. */
	private boolean pageShown;

	public PageGridView(Context context) {
		this(context, null);
	}

	public PageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		numColumns = readCount(context, attrs, android.R.attr.columnCount);
		numRows = readCount(context, attrs, android.R.attr.rowCount);
	}

	private static int readCount(Context context, AttributeSet attrs, int attr) {
		TypedArray values = context.obtainStyledAttributes(attrs, new int[] { attr });
		int count = values.getInt(0, 1);
		values.recycle();
		return Math.max(1, count);
	}

	public final void setPageAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		currentPage = 0;
		pageShown = false;
		scroller.forceFinished(true);
		scrollTo(0, 0);
		resetData();
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			updateData();
		}
		requestLayout();
		invalidate();
	}

	public final void setPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Focuses the item at position and shows its page; an item that can't take focus still has its
	 * page shown.
	 */
	public final void setSelection(int position) {
		if (position < 0 || position >= getChildCount()) {
			return;
		}
		View child = getChildAt(position);
		if (!child.requestFocus()) {
			showPage(position / getPageSize());
		}
	}

	public final int getCurrentPage() {
		return currentPage;
	}

	public final int getPageSize() {
		return numColumns * numRows;
	}

	public final int getPageCount() {
		return (getItemCount() + getPageSize() - 1) / getPageSize();
	}

	public final boolean isTopRow(int position) {
		return position % getPageSize() < numColumns;
	}

	/**
	 * The last row of a page, or an item with no item below it on its page.
	 */
	public final boolean isBottomRow(int position) {
		return position % getPageSize() / numColumns == numRows - 1 || position + numColumns >= getItemCount();
	}

	/**
	 * The last item, or the last column of the last page: nothing lies to the right.
	 */
	public final boolean isRightEdge(int position) {
		return position == getItemCount() - 1
				|| (position % numColumns == numColumns - 1 && position / getPageSize() == getPageCount() - 1);
	}

	/**
	 * Right on the item at position: from the last column it moves to the same row of the next page,
	 * or is swallowed on the last page. Returns false where the D-pad's own move applies.
	 */
	public final boolean handleRightKey(int position) {
		if (position % numColumns != numColumns - 1) {
			return false;
		}
		int page = position / getPageSize();
		if (page < getPageCount() - 1) {
			int row = position % getPageSize() / numColumns;
			setSelection(Math.min((page + 1) * getPageSize() + row * numColumns, getItemCount() - 1));
		}
		return true;
	}

	/**
	 * Left and Right that the focused item leaves alone move the focus inside the grid first,
	 * across pages too, so a scrolling parent only gets them at the grid's edge.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (super.dispatchKeyEvent(event)) {
			return true;
		}
		int direction = 0;
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
			direction = FOCUS_LEFT;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			direction = FOCUS_RIGHT;
		}
		View focused = findFocus();
		if (direction == 0 || focused == null || event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
		return next != null && next.requestFocus(direction);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		int index = indexOfChild(child);
		if (index >= 0) {
			showPage(index / getPageSize());
		}
	}

	/**
	 * Starts the scroll to page; ScrollHandler steps it and tells the listener when it ends.
	 */
	private void showPage(int page) {
		if (page == currentPage && pageShown) {
			return;
		}
		currentPage = page;
		pageShown = true;
		int targetX = page * getWidth();
		scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, SCROLL_DURATION);
		scrollHandler.removeMessages(0);
		scrollHandler.sendEmptyMessage(0);
	}

	final void scrollToX(int x) {
		scrollTo(x, 0);
		if (focusView != null) {
			focusView.refreshFocus();
		}
	}

	final void onScrollFinished() {
		// A scroll started before the first layout had no width to aim at.
		if (getScrollX() != currentPage * getWidth()) {
			scrollTo(currentPage * getWidth(), 0);
		}
		if (focusView != null) {
			focusView.refreshFocus();
		}
	}

	/**
	 * Binds every item to a child view, reusing the child of the same position and type.
	 */
	final void updateData() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			int type = adapter.getItemViewType(i);
			View old = null;
			if (i < getChildCount() && viewTypes.get(i) == type) {
				old = getChildAt(i);
			}
			View view = adapter.getView(i, old, this);
			if (view != old) {
				if (i < getChildCount()) {
					removeViewsInLayout(i, 1);
					viewTypes.remove(i);
				}
				LayoutParams params = view.getLayoutParams();
				addViewInLayout(view, i, params != null ? params : generateDefaultLayoutParams(), true);
				viewTypes.add(i, type);
			}
		}
		if (getChildCount() > count) {
			removeViewsInLayout(count, getChildCount() - count);
			viewTypes.subList(count, viewTypes.size()).clear();
		}
		if (currentPage > 0 && currentPage >= getPageCount()) {
			showPage(Math.max(0, getPageCount() - 1));
		}
	}

	final void resetData() {
		removeAllViewsInLayout();
		viewTypes.clear();
	}

	private int getItemCount() {
		return getChildCount();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		cellWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / numColumns;
		cellHeight = heightMode == MeasureSpec.EXACTLY
				? Math.max(0, height - getPaddingTop() - getPaddingBottom()) / numRows : 0;
		int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
		int cellHeightSpec = cellHeight > 0 ? MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			child.measure(getChildMeasureSpec(cellWidthSpec, 0, params.width),
					getChildMeasureSpec(cellHeightSpec, 0, params.height));
			tallest = Math.max(tallest, child.getMeasuredHeight());
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			cellHeight = tallest;
			int wanted = numRows * cellHeight + getPaddingTop() + getPaddingBottom();
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageWidth = r - l;
		int pageSize = getPageSize();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cell = i % pageSize;
			int left = i / pageSize * pageWidth + getPaddingLeft() + cell % numColumns * cellWidth
					+ (cellWidth - child.getMeasuredWidth()) / 2;
			int top = getPaddingTop() + cell / numColumns * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		if (scroller.isFinished() && getScrollX() != currentPage * pageWidth) {
			scrollTo(currentPage * pageWidth, 0);
		}
		scrollHandler.sendEmptyMessage(2);
	}
}
