/*
 * Vertical scroll view that never scrolls on its own to bring a child on screen. It moves only
 * through animateScrollTo, which starts a Scroller and signals the handler. Like the horizontal
 * variant, it scales itself after inflation, caches the focus view found by FocusUtil and asks it
 * to refresh on each scroll change.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleScrollView;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.FocusUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.R;

public class SlideScrollView extends ScaleScrollView {
  private final Logger logger = new Logger("SlideScrollView");

  Scroller scroller;
  private int slideThreshold;
  boolean scrolling;
  private AbsFocusView focusView;
  private final Handler handler = new SlideScrollHandler(this);
  VerticalScrollListener listener;

  public SlideScrollView(final Context context) {
    super(context);
    init(context);
  }

  public SlideScrollView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SlideScrollView(final Context context, final AttributeSet attrs,
      final int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * 画面滚动
   * @param scrollY 目标纵向滚动位置
   */
  public final void animateScrollTo(final int scrollY) {
    if (focusView == null) {
      focusView = FocusUtil.findFocusView(this);
    }
    // The offset is relative to the current position: going from 300 to 900 starts a 600 pixel
    // scroll lasting 500 ms. forceFinished first ends any unfinished scroll, so the new one starts
    // from where the view is now.
    final int offset = scrollY - getScrollY();
    scroller.forceFinished(true);
    scroller.startScroll(0, getScrollY(), 0, offset, 500);
    // Removing pending message 0 before sending keeps only one such message queued for the
    // handler.
    handler.removeMessages(0);
    handler.sendEmptyMessage(0);
  }

  @Override
  protected int computeScrollDeltaToGetChildRectOnScreen(final Rect rect) {
    logger.debug("computeScrollDeltaToGetChildRectOnScreen");
    return 0;
  }

  public final boolean getScrolling() {
    return scrolling;
  }

  private void init(final Context context) {
    slideThreshold = context.getResources().getDimensionPixelSize(
        R.dimen.dimen_2100dp);
    scroller =
        new Scroller(context, new AccelerateDecelerateInterpolator());
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    try {
      final ScaleUtils scaleUtils = ScaleUtils.getInstance();
      scaleUtils.scaleView(this);
    } catch (final Exception e) {
      // scaling failures are ignored
    }
  }

  @Override
  protected void onScrollChanged(final int x, final int y,
      final int oldX, final int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    // The focus view is looked up once and cached; until a lookup succeeds, every scroll change
    // tries again.
    if (focusView != null) {
      focusView.refreshFocus();
    } else {
      focusView = FocusUtil.findFocusView(this);
      if (focusView != null) {
        focusView.refreshFocus();
      }
    }

  }
}
