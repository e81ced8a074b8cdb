/*
 * Shows the player's videos after the six on the profile page in a paged grid, but only when there
 * are more than six; with six or fewer it builds no view and reports a width of 0. onCreateView
 * sets up the grid and tells the page listener the page count, and page changes and first focus
 * both report the focused page to it. The listener is used without a null check, so
 * setDetailPageListener must come before onCreateView.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.R;

/**
 * 球员视频以grid形式显示Fragment: the videos after the first six, in pages.
 */
public class PlayerVideosFragment extends PlayerDetailsBaseFragment implements
		View.OnKeyListener, PageChangeListener {

	/**
	 * Null until onCreateView builds the grid, which it does only for more than six videos.
	 */
	private PageGridView gridView;

	private DetailPageListener listener;

	public final void setDetailPageListener(final DetailPageListener listener) {
		this.listener = listener;
	}

	/**
	 * A full screen when there are more videos than the profile page holds, otherwise 0.
	 */
	@Override
	public final int getContentWidth(final Context context) {
		if (videoData.getVideo_list() != null && videoData.getVideo_list().size() > 6) {
			return context.getResources().getDisplayMetrics().widthPixels;
		}
		return 0;
	}

	@Override
	public final void onPageChanged(final int cur, final int total) {
		listener.onPageFocused(cur);
	}

	@Override
	public final void requestFirstFocus() {
		if (gridView != null) {
			final int curPage = gridView.getCurrentPage();
			// Selects the first card of the current page: with page 2 and a page size of 8,
			// position 16.
			gridView.setSelection(curPage * gridView.getPageSize());
			listener.onPageFocused(curPage);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		if (!hasData()) {
			return null;
		}
		View root = null;
		// The same more-than-six test as getContentWidth, so a page of width 0 also has no view.
		if (videoData.getVideo_list().size() > 6) {
			root = inflater.inflate(R.layout.star_works_video_grid_layout, null);
			ScaleUtils.getInstance().scaleView(root);
			gridView = (PageGridView) root.findViewById(R.id.detail_star_grid);
			gridView.setPageAdapter(new PlayerVideosAdapter(this));
			gridView.setPageChangeListener(this);
			listener.onPageSelected(gridView.getPageCount());
		} else {
			listener.onPageSelected(0);
		}
		return root;
	}

	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// The adapter tags each card with its grid position.
		final int position = Integer.parseInt(String.valueOf(v.getTag(R.id.detail_key_tag)));
		// Returning true consumes the key, so focus stays put at the grid's right edge, top row or
		// bottom row; Left is never consumed.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return gridView.isRightEdge(position);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			return gridView.isTopRow(position);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return gridView.isBottomRow(position);
		}
		return false;
	}
}
