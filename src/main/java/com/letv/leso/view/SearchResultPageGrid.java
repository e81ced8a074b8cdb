/*
 * Hosts result cards in a grid and reuses them from two fixed-size pools, eight album cards and
 * sixteen video cards, inflated and scaled on the first obtain. Each obtain call rotates its pool,
 * binds the model to the returned view and attaches the view only if it has no parent. clearViews
 * detaches the children but leaves the pools intact, so later obtains reattach the same views.
 * postRefresh queues a SearchResultFiller built around this grid.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.LayoutRes;
import com.letv.leso.IdRes;
import com.letv.leso.model.SearchResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果网格，复用专辑和视频结果的view
 */
public class SearchResultPageGrid extends ScaleGridLayout {

  final List<SearchResultAlbumView> albumViews =
      new ArrayList<SearchResultAlbumView>();
  final List<SearchResultVideoView> videoViews =
      new ArrayList<SearchResultVideoView>();
  private final Runnable refreshRunnable = new SearchResultFiller(this);
  private Thread refreshThread;

  public SearchResultPageGrid(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public final SearchResultAlbumView obtainAlbumView(
      final SearchResultModel model) {
    // Fills the pool to eight once. After that, each call takes the head and moves it to the tail,
    // so the ninth call returns the first view again. Example: [A..H] returns A and becomes [B..H,
    // A].
    while (albumViews.size() < 8) {
      final SearchResultAlbumView albumView = (SearchResultAlbumView) LayoutInflater
          .from(getContext()).inflate(LayoutRes.search_result_album, null).findViewById(IdRes.result_item);
      final ScaleUtils scaleUtils = ScaleUtils.getInstance();
      scaleUtils.scaleView((View) albumView);
      albumViews.add(albumView);
    }
    final SearchResultAlbumView view = albumViews.remove(0);
    albumViews.add(view);
    view.bind(model);
    // Adding a view that already has a parent throws in Android, so only detached views are added.
    if (view.getParent() == null) {
      addView(view);
    }
    return view;
  }

  public final Thread getRefreshThread() {
    return refreshThread;
  }

  public final void setRefreshThread(final Thread refreshThread) {
    this.refreshThread = refreshThread;
  }

  public final SearchResultVideoView obtainVideoView(
      final SearchResultModel model) {
    // Same rotation as the album pool, with sixteen views.
    while (videoViews.size() < 16) {
      final SearchResultVideoView resultView =
          (SearchResultVideoView) LayoutInflater.from(getContext()).inflate(
              LayoutRes.search_result_video, null).findViewById(IdRes.result_item);
      final ScaleUtils scaleUtils = ScaleUtils.getInstance();
      scaleUtils.scaleView((View) resultView);
      videoViews.add(resultView);
    }
    final SearchResultVideoView view = videoViews.remove(0);
    videoViews.add(view);
    view.bind(model);
    if (view.getParent() == null) {
      addView(view);
    }
    return view;
  }

  /**
   * Fills the pools on the UI thread, the one that obtains their views, so the lists are never
   * changed from two threads at once.
   */
  public final void postRefresh() {
    post(refreshRunnable);
  }

  public final void clearViews() {
    removeAllViewsInLayout();
  }
}
