/*
 * Horizontal scroll view that scales itself after inflation and, on every scroll change, asks the
 * focus view found by FocusUtil to refresh. init, shared by all three constructors, reads the
 * slide_threshold dimension and builds a Scroller with an accelerate-decelerate interpolator. The
 * handler is built around this view when the view is constructed.
 */
package com.letv.leso.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.FocusUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;

public class SlideHorizontalScrollView extends ScaleHorizontalScrollView {

  private final Logger logger = new Logger("SlideHorizontalScrollView");
  private final Handler handler = new SlideHorizontalHandler(this);
  HorizontalScrollListener listener;
  private AbsFocusView focusView;

  Scroller scroller;
  private int slideThreshold;

  public SlideHorizontalScrollView(final Context context) {
    super(context);
    init(context);
  }

  public SlideHorizontalScrollView(final Context context,
      final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SlideHorizontalScrollView(final Context context,
      final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(final Context context) {
    slideThreshold = context.getResources().getDimensionPixelSize(
        DimenRes.slide_threshold);
    scroller =
        new Scroller(context, new AccelerateDecelerateInterpolator());
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Scaling runs here rather than in a constructor, once the inflated children exist.
    try {
      final ScaleUtils scaleUtils = ScaleUtils.getInstance();
      scaleUtils.scaleView(this);
    } catch (Exception e) {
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
