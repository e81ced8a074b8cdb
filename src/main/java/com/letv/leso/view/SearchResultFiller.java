/*
 * Runnable that tops up a SearchResultPageGrid's view pools to fixed sizes: 8 album views and 16
 * video views, each one inflated, scaled and appended.
 */
package com.letv.leso.view;

import android.view.LayoutInflater;
import android.view.View;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

final class SearchResultFiller implements Runnable {

	SearchResultFiller(SearchResultPageGrid target) {
		grid = target;
	}

	final SearchResultPageGrid grid;

	@Override
	public final void run() {
		// fill in the views that are not enough
		while (grid.albumViews.size() < 8) {
			View mView = LayoutInflater.from(grid.getContext()).inflate(
					LayoutRes.search_result_album_item, null);
			// Only the inner view found by id is kept, not the inflated root; both item layouts
			// use the same search_result_item id.
			SearchResultAlbumView albumView = (SearchResultAlbumView) mView
					.findViewById(IdRes.search_result_item);
			ScaleUtils.getInstance().scaleView(albumView);
			grid.albumViews.add(albumView);
		}
		// A pool already at or above its target is left as it is, so running again adds nothing.
		while (grid.videoViews.size() < 16) {
			View mView = LayoutInflater.from(grid.getContext()).inflate(
					LayoutRes.search_result_video_item, null);
			SearchResultVideoView videoView = (SearchResultVideoView) mView
					.findViewById(IdRes.search_result_item);
			ScaleUtils.getInstance().scaleView(videoView);
			grid.videoViews.add(videoView);
		}
	}
}
