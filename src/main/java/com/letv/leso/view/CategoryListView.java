/*
 * Scrollable column of CategoryListItem rows, built all at once from an adapter, that tracks one
 * selected row and one focused row. setAdapter fixes how many rows fit the screen and pads the
 * view to center them. It then sizes the view for every row, so scrolling is plain scrollTo and
 * scrollBy. Key navigation scrolls one row ahead of focus and wraps at both ends, and touch drags
 * snap to row boundaries.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.FocusUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.adapter.CategoryListAdapter;
import com.letv.leso.model.SearchCategory;

public class CategoryListView extends ScaleLinearLayout
{
    /**
     * At most 8: the largest row count whose step heights fit the screen, set by setAdapter.
     */
    private int visibleItemCount;
    private CategoryListAdapter adapter;
    private CategoryListItem selectedItem;
    private final int itemMargin;
    /**
     * Row step, the height plus both margins, is the unit of every scroll offset; a height of 50
     * with margins of 10 gives 70.
     */
    private final int itemHeight;
    private final int touchSlop;
    private View focusedItem;
    private final LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Row last focused through this class; focusNext and focusPrevious step from it.
     */
    private int focusedIndex;
    private AbsFocusView focusView;
    private int lastTouchY;
    private int lastTouchX;
    /**
     * The sign of the last applied drag offset picks the direction snapToItem moves in.
     */
    private int lastDragDeltaY;
    private boolean isDragging = false;
    private int activePointerId;

    public CategoryListView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        activePointerId = -1;
        itemMargin = ScaleUtils.getInstance().scaleHeight(getResources().getDimensionPixelSize(DimenRes.category_item_margin));
        // One LayoutParams instance is shared by every row that setAdapter adds.
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScaleUtils.getInstance().scaleHeight(getResources().getDimensionPixelSize(DimenRes.category_item_height)));
        itemLayoutParams.topMargin = itemMargin;
        itemLayoutParams.bottomMargin = itemMargin;
        itemHeight = itemLayoutParams.height + itemLayoutParams.topMargin + itemLayoutParams.bottomMargin;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves focus off partly hidden rows, then rounds the scroll to a multiple of itemHeight,
     * clamped to 0..maxScrollY. With step 70 and scrollY 150 the offset is 10: a non-positive last
     * drag goes back to 140, and a positive one goes on to 210.
     */
    private void snapToItem(final MotionEvent event)
    {
        ensureFocusVisible();
        final int offset = getScrollY() % itemHeight;
        if (offset != 0)
        {
            int scroll;
            if (lastDragDeltaY <= 0)
            {
                scroll = -offset;
            } else
            {
                scroll = itemHeight - offset;
            }
            final int maxScrollY = getMaxScrollY();
            if (getScrollY() + scroll < 0)
            {
                scrollTo(getScrollX(), 0);
            } else
            if (getScrollY() + scroll > maxScrollY)
            {
                scrollTo(getScrollX(), maxScrollY);
            } else
            {
                scrollBy(0, scroll);
            }
        }
    }

    /**
     * After the scroll, the child's top must sit at or below the top padding, and its bottom plus
     * the bottom padding must stay within getBottom(); null fails.
     */
    private boolean isFullyVisible(final View element)
    {
        return element != null && element.getTop() - getScrollY() - getPaddingTop() >= 0 && element.getBottom() - getScrollY() + getPaddingBottom() <= getBottom();
    }

    /**
     * When the lifting pointer is the tracked one, tracking moves to the other of the first two
     * pointers, rereading lastTouchY so the drag does not jump.
     */
    private void updateActivePointer(final MotionEvent event)
    {
        final int pointerIndex = (event.getAction() & 65280) >> 8;
        if (event.getPointerId(pointerIndex) == activePointerId)
        {
            int i;
            if (pointerIndex == 0)
            {
                i = 1;
            } else
            {
                i = 0;
            }
            lastTouchY = (int)event.getY(i);
            activePointerId = event.getPointerId(i);
        }
    }

    /**
     * Returns the first fully visible row, or 0 when none is, so a result of 0 does not prove row
     * 0 is visible.
     */
    private int findFirstVisibleIndex()
    {
        int i;
        for (i = 0; i < getChildCount(); i++)
        {
            if (isFullyVisible(getChildAt(i)))
            {
                return i;
            }
        }

        return 0;
    }

    /**
     * Falls back to 0, as findFirstVisibleIndex does.
     */
    private int findLastVisibleIndex()
    {
        int i;
        for (i = getChildCount() - 1; i >= 0; i--)
        {
            if (isFullyVisible(getChildAt(i)))
            {
                return i;
            }
        }

        return 0;
    }

    /**
     * Largest scroll, at which the last visibleItemCount rows fill the view. 12 rows, 8 visible
     * and a step of 70 give 280. With fewer rows than visibleItemCount it is 0.
     */
    private int getMaxScrollY()
    {
        return Math.max(0, (getChildCount() - visibleItemCount) * itemHeight);
    }

    /**
     * Checks the focused view's parent, so it acts only when focus is on a direct child of a row.
     * A partly hidden row passes focus to the row after the first fully visible one.
     */
    private void ensureFocusVisible()
    {
        if (findFocus() != null)
        {
            final View item = findFocus();
            if ((item.getParent() instanceof CategoryListItem) && !isFullyVisible((View)item.getParent()))
            {
                focusedIndex = 1 + findFirstVisibleIndex();
                focusedItem = getChildAt(focusedIndex);
                focusedItem.requestFocus();
            }
        }
    }

    public final CategoryListAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Marks the matching row selected and clears the old one. When that row is not fully visible,
     * it scrolls the row to the top, or to the end when at most visibleItemCount rows remain from
     * it. With 12 rows, 8 visible and step 70, a match at row 2 scrolls to 140 and a match at row
     * 10 scrolls to 280.
     */
    public final void setSelectedCategory(final int categoryId)
    {
        if(adapter != null)
        {
        	int i;
        	for (i = 0; i < getChildCount(); i++)
        	{
        		final CategoryListItem item = (CategoryListItem)getChildAt(i);
        		if (item.getCategoryId() == categoryId)
        		{
        			if (selectedItem != null && selectedItem != item)
        				selectedItem.setSelected(false);
        			selectedItem = item;
        			selectedItem.setSelected(true);
        			break;
        		}
        	}

            // With no match, i equals the row count, so a missing or hidden previous selection
            // scrolls the list to its end.
            if (!isFullyVisible(selectedItem))
            {
                if (getChildCount() - i <= visibleItemCount)
                {
                    i = getChildCount() - visibleItemCount;
                }
                scrollTo(0, i * itemHeight);
            }
        }
    }

    /**
     * Needs existing layout params, since it sets the view height from the row count. The loop
     * takes the largest count from 8 down that fits the screen and splits the remaining height
     * into equal top and bottom padding: 720 pixels and step 70 give 8 rows and padding 80. If no
     * row fits, the count and padding stay as they were.
     */
    public final void setAdapter(final CategoryListAdapter adapter)
    {
        this.adapter = adapter;
        final int height = getContext().getResources().getDisplayMetrics().heightPixels;
        for (int n = 8; n > 0; n--)
        {
            if (n * itemHeight <= height)
            {
                visibleItemCount = n;
                final int padding = (height - (visibleItemCount * itemHeight)) / 2;
                setPadding(0, padding, 0, padding);
                break;
            }
        }

        if (this.adapter.getCount() != 0)
        {
            final ViewGroup.LayoutParams params = getLayoutParams();
            params.height = this.adapter.getCount() * itemHeight + getPaddingTop() + getPaddingBottom();
            setLayoutParams(params);
        }
        for (int i = 0; i < this.adapter.getCount(); i++)
        {
            final CategoryListItem item = this.adapter.bindView(i, null, this);
            addView(item, itemLayoutParams);
            // Category id 0 starts selected; with several such rows the last becomes selectedItem,
            // while earlier ones stay marked.
            if (((SearchCategory) this.adapter.getItem(i)).getCategoryId() == 0)
            {
                selectedItem = item;
                selectedItem.setSelected(true);
            }
        }
    }

    /**
     * Expects selectedItem to be set already; passing the current row does nothing.
     */
    public final void setSelectedItem(CategoryListItem item)
    {
        if(selectedItem != item)
        {
            selectedItem.setSelected(false);
            selectedItem = item;
            selectedItem.setSelected(true);
        }
    }

    public final String getSelectedCategoryName()
    {
        return ((TextView)selectedItem.findViewById(IdRes.category_title)).getText().toString();
    }

    /**
     * A top of 0 means no position: the selected row gets focus if it is fully visible, otherwise
     * the first visible row does, and focusedItem and focusedIndex stay as they were. Like
     * focusItem, it changes descendant focusability first; resetFocusedItem sets another value.
     */
    public final void focusItemAtY(final int top)
    {
        if(adapter != null)
        {
        	setDescendantFocusability(262144);
        	if (top != 0)
        	{
        		int i = findFirstVisibleIndex();
        		do
        		{
        			if (i > findLastVisibleIndex())
        				break;
        			final View view = getChildAt(i);
        			// Each band starts two margins above its row, after the scroll: top 150,
        			// scrollY 70, margins 10 and height 50 give 60 to 130, so 100 matches. If no
        			// band matches, nothing is focused.
        			final int itemTop = (view.getTop() - getScrollY()) - itemMargin * 2;
        			final int itemBottom = itemTop + view.getHeight() + itemMargin * 2;
        			if (itemTop <= top && itemBottom >= top)
        			{
        				view.requestFocus();
        				focusedItem = view;
        				focusedIndex = i;
        				break;
        			}
        			i++;
        		} while (true);

        	} else if (isFullyVisible(selectedItem))
            {
                selectedItem.requestFocus();
            } else if (getChildCount() != 0)
            {
                getChildAt(findFirstVisibleIndex()).requestFocus();
            }
        }
    }

    /**
     * Ignores rows that are not fully visible.
     */
    public final void focusItem(final CategoryListItem item)
    {
        if(adapter != null && item != null)
        {
        	setDescendantFocusability(262144);
        	for (int i = findFirstVisibleIndex(); i <= findLastVisibleIndex(); i++)
        	{
        		if (getChildAt(i) == item)
        		{
        			item.requestFocus();
        			focusedItem = item;
        			focusedIndex = i;
        			break;
        		}
        	}

        }
    }

    /**
     * Clears focusedItem and changes descendant focusability, while focusedIndex keeps its value.
     */
    public final void resetFocusedItem()
    {
        setDescendantFocusability(393216);
        focusedItem = null;
    }

    /**
     * Scrolls one step first when focus is within one row of the last fully visible row and more
     * rows follow it; from the last row it wraps to row 0 at scroll 0. With 12 rows, rows 0 to 7
     * visible and focus on 6, it scrolls 70 and then focuses row 7.
     */
    public final void focusNext()
    {
        if(adapter != null)
        {
        	final int visibleChildren = findLastVisibleIndex();
        	if (getChildCount() != visibleChildren + 1 && visibleChildren - focusedIndex <= 1)
        	{
        		scrollBy(0, itemHeight);
        	}
        	if (focusedIndex + 1 != getChildCount())
        	{
        		focusedItem = getChildAt(focusedIndex + 1);
        		focusedItem.requestFocus();
        		focusedIndex++;
        	} else
        	{
        		scrollTo(getScrollX(), 0);
        		focusedItem = getChildAt(0);
        		focusedItem.requestFocus();
        		focusedIndex = 0;
        	}
        }
    }

    /**
     * Scrolls up one row when focus is at most one row below the first visible row and that row
     * is not row 0. From row 0 it wraps to the last row at maxScrollY.
     */
    public final void focusPrevious()
    {
        if(adapter != null)
        {
        	final int visibleChildren = findFirstVisibleIndex();
            if (visibleChildren != 0 && focusedIndex - visibleChildren <= 1)
            {
                scrollBy(0, -itemHeight);
            }
            if (focusedIndex != 0)
            {
                focusedItem = getChildAt(focusedIndex - 1);
                focusedItem.requestFocus();
                focusedIndex--;
            } else
            {
                // maxScrollY shows the last visibleItemCount rows, so the row that focus wraps to
                // is visible.
                scrollTo(getScrollX(), getMaxScrollY());
                focusedItem = getChildAt(getChildCount() - 1);
                focusedItem.requestFocus();
                focusedIndex = getChildCount() - 1;
            }
        }
    }

    /**
     * Claims the gesture only when vertical movement exceeds both the horizontal movement and the
     * touch slop, so taps still reach the rows; after that it stops ancestors from intercepting.
     * Returning isDragging means every later move is intercepted.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE && isDragging)
            return true;
        switch (action & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_MOVE: {
            final int activePointerId = this.activePointerId;
            if (activePointerId == -1)
                break;

            final int pointerIndex = ev.findPointerIndex(activePointerId);
            final int x = (int) ev.getX(pointerIndex);
            final int y = (int) ev.getY(pointerIndex);
            final int xDiff = Math.abs(x - lastTouchX);
            final int yDiff = Math.abs(y - lastTouchY);
            if (yDiff > xDiff && yDiff > touchSlop) {
            	isDragging = true;
                lastTouchX = x;
                lastTouchY = y;
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            break;
        }

        case MotionEvent.ACTION_DOWN: {
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            lastTouchX = x;
            lastTouchY = y;
            activePointerId = ev.getPointerId(0);
            break;
        }

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
        	isDragging = false;
            activePointerId = -1;
            break;

        case MotionEvent.ACTION_POINTER_UP:
            updateActivePointer(ev);
            break;
        }
        return isDragging;
    }

    /**
     * Looks up the focus view through FocusUtil until one is found, then caches it and refreshes
     * it on each scroll so the highlight follows the rows.
     */
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (focusView == null) {
            focusView = FocusUtil.findFocusView(this);
        }
        if (focusView != null) {
            focusView.refreshFocus();
        }
    }

    /**
     * Returns false on down when there are no rows, declining the gesture; otherwise it consumes
     * every event, follows vertical drags with scrollBy and snaps to a row on up or cancel.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Scroll to follow the motion event
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final int x = (int) ev.getX(pointerIndex);
                final int y = (int) ev.getY(pointerIndex);
                int xOffset = lastTouchX - x;
                // Positive offsets scroll toward larger scrollY. The last touch position changes
                // only while dragging, so small moves add up until they pass the slop.
                int yOffset = lastTouchY - y;

                if (Math.abs(yOffset) > Math.abs(xOffset)
                        && !isDragging
                        && Math.abs(yOffset) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                    if (yOffset > 0) {
                        // Removes the slop from the first step so the content does not jump: with
                        // slop 8, a move of 20 scrolls 12.
                        yOffset -= touchSlop;
                    } else {
                        yOffset += touchSlop;
                    }
                }

                if (Math.abs(yOffset) > Math.abs(xOffset) && isDragging) {
                    lastTouchX = x;
                    lastTouchY = y;
                    lastDragDeltaY = yOffset;
                    final int maxScrollY = getMaxScrollY();
                    // At scrollY 270 with a maximum of 280, an offset of 30 becomes 10.
                    if (getScrollY() + yOffset < 0) {
                        yOffset = 0 - getScrollY();
                    }
                    if (getScrollY() + yOffset > maxScrollY) {
                        yOffset = maxScrollY - getScrollY();
                    }

                    // Scroll to follow the motion event
                    scrollBy(0, yOffset);

                    final int oldX = getScrollX();
                    final int oldY = getScrollY();
                    // The old and new positions are equal, so this call refreshes the highlight
                    // even when the clamped offset is 0 and scrollBy does nothing.
                    onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
                    ensureFocusVisible();
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    activePointerId = -1;
                    isDragging = false;
                }
                snapToItem(ev);
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isDragging && getChildCount() > 0) {
                    activePointerId = -1;
                    isDragging = false;
                }
                snapToItem(ev);
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                final int x = (int) ev.getX(index);
                final int y = (int) ev.getY(index);
                lastTouchX = x;
                lastTouchY = y;
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                updateActivePointer(ev);
                // The next move is measured from whichever pointer is now tracked.
                lastTouchX = (int) ev.getX(ev.findPointerIndex(activePointerId));
                lastTouchY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
        }
        return true;
    }
}
