package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.util.FocusUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;

/**
 * Horizontal scroll view of side-by-side pages (panels, tabs). It doesn't follow the focus by
 * itself: the owner scrolls it to a page with scrollToOffset. It tells the owner, through the page
 * listener, where the user wants to go: 16 for the page on the left, 1 for the page on the right,
 * 0 for the page nearest to where a touch left it.
 */
public class LesoHorizontalScrollView extends ScaleHorizontalScrollView {

  private final Handler handler = new HorizontalScrollHandler(this);
  private PageChangeListener listener;
  private AbsFocusView focusView;

  Scroller scroller;
  private int slideThreshold;
  private float touchStartX;

  public LesoHorizontalScrollView(final Context context) {
    super(context);
    init(context);
  }

  public LesoHorizontalScrollView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LesoHorizontalScrollView(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(final Context context) {
    slideThreshold = context.getResources().getDimensionPixelSize(DimenRes.slide_threshold);
    scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
  }

  public final void setOnPageChangeListener(final PageChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Scrolls to the given x in 500 ms.
   */
  public final void scrollToOffset(final int offset) {
    scroller.forceFinished(true);
    scroller.startScroll(getScrollX(), 0, offset - getScrollX(), 0, 500);
    handler.removeMessages(0);
    handler.sendEmptyMessage(0);
  }

  /**
   * Focus moving into a part that is out of sight first scrolls the content until that part shows,
   * then asks the owner for the page in that direction (onItemSelected 16 or 1): the owner finds
   * the page from the scroll position, which now lies on the side the user moved to.
   */
  @Override
  public boolean arrowScroll(final int direction) {
    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
      final View current = findFocus();
      final View next = FocusFinder.getInstance().findNextFocus(this, current, direction);
      if (next != null && !isInSight(next)) {
        scrollBy(super.computeScrollDeltaToGetChildRectOnScreen(rectOf(next)), 0);
        if (listener != null) {
          listener.onItemSelected(direction == View.FOCUS_LEFT ? 16 : 1);
        }
        return true;
      }
    }
    return super.arrowScroll(direction);
  }

  private boolean isInSight(final View view) {
    final Rect rect = rectOf(view);
    return rect.left >= getScrollX() && rect.right <= getScrollX() + getWidth();
  }

  private Rect rectOf(final View view) {
    final Rect rect = new Rect();
    view.getDrawingRect(rect);
    offsetDescendantRectToMyCoords(view, rect);
    return rect;
  }

  @Override
  protected int computeScrollDeltaToGetChildRectOnScreen(final Rect rect) {
    return 0;
  }

  /**
   * A drag is ended without a fling: a drag longer than the slide threshold asks for the page in
   * its direction, a shorter one for the nearest page.
   */
  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      touchStartX = event.getX();
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      final MotionEvent cancel = MotionEvent.obtain(event);
      cancel.setAction(MotionEvent.ACTION_CANCEL);
      super.onTouchEvent(cancel);
      cancel.recycle();
      final float distance = event.getX() - touchStartX;
      if (listener != null) {
        if (Math.abs(distance) > slideThreshold) {
          listener.onItemScrolled(distance > 0 ? 16 : 1);
        } else {
          listener.onItemScrolled(0);
        }
      }
      return true;
    default:
      break;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Keeps the focus highlight on the focused view while the content moves.
   */
  @Override
  protected void onScrollChanged(final int x, final int y, final int oldX, final int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    if (focusView == null) {
      focusView = FocusUtil.findFocusView(this);
    }
    if (focusView != null) {
      focusView.refreshFocus();
    }
  }
}
