/*
 * Fills a compact video result card and shows its category label and focus frame only while the
 * card has focus. bind sets the poster from the image map at size index 0, plus the category, the
 * title and the duration. onFinishInflate must run first, because it looks up those sub-views.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.util.DefaultBitmaps;
import com.letv.leso.util.ThumbnailSizes;

public class SearchResultVideoView extends ScaleFrameLayout {

  private PosterView poster;
  private TextView titleText;
  private TextView categoryText;
  private TextView durationText;
  private View focusView;

  public SearchResultVideoView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public final void bind(final SearchResultModel model) {
    // Cards come from a pool and are rebound, so each bind restores full opacity.
    setAlpha(1.0f);
    poster.setImageUrl(ThumbnailSizes.pickImageSize(model.images, 0));
    categoryText.setText(model.getCategoryName());
    final String durationStr = model.getDuration();
    if (!StringUtils.isEmpty(durationStr)) {
      // The number is split by 60 into two zero-padded fields: 125 gives "02:05". An empty
      // duration leaves the text unchanged.
      final int duration = Integer.parseInt(durationStr);
      durationText.setText(String.format("%1$02d:%2$02d", duration / 60,
          duration % 60));
    }
    titleText.setText(model.getName());
  }

  @Override
  protected void onAnimationEnd() {
    super.onAnimationEnd();
    // A card that no longer has focus drops its animation once the animation ends.
    if (!isFocused()) {
      clearAnimation();
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    poster = (PosterView) findViewById(IdRes.poster);
    categoryText = (TextView) findViewById(IdRes.category);
    durationText = (TextView) findViewById(IdRes.duration);
    titleText = (TextView) findViewById(IdRes.title);
    focusView = findViewById(IdRes.focus_frame);
    poster.setDefaultBitmap(DefaultBitmaps.getDefaultBitmap());
  }

  @Override
  protected void onFocusChanged(final boolean focused,
      final int direction,
      final Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    // The category label and the focus frame are visible exactly while the card is focused.
    categoryText.setVisibility(focused ? View.VISIBLE : View.GONE);
    focusView.setVisibility(focused ? View.VISIBLE : View.GONE);
  }

}
