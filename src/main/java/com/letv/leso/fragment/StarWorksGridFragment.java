/*
 * Shows a star's remaining works in a paged grid, but only when there are more than four albums
 * or, with no albums, more than six videos; otherwise it builds no view. When the view is created,
 * the page count goes to the StarWorksPageListener through onItemSelected2, or 0 when there is no
 * grid. Page changes and restored focus report the current page through onItemFocused. onKey keeps
 * focus inside the grid and sends Up from the top row to upFocusView.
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
 * 艺人作品以grid形式显示Fragment
 */
public class StarWorksGridFragment extends StarDetailsBaseFragment implements
		View.OnKeyListener, PageChangeListener {

	/**
	 * Null until onCreateView builds a grid; requestFirstFocus does nothing while it is null.
	 */
	private PageGridView gridView;

	/**
	 * grid的宽度
	 */
	@Override
	public final int getContentWidth(final Context context) {
		// Takes full screen width only when there are more items than the profile cards hold, that
		// is, over 4 albums or, with no albums, over 6 videos, as onCreateView builds the grid.
		// Otherwise the width is 0.
		int width = 0;
		if (worksData.getDataList().getAlbum_list() != null
				&& worksData.getDataList().getAlbum_list().size() > 4) {
			width = context.getResources().getDisplayMetrics().widthPixels;
		} else if ((worksData.getDataList().getAlbum_list() == null
				|| worksData.getDataList().getAlbum_list().size() == 0)
				&& worksData.getDataList().getVideo_list() != null
				&& worksData.getDataList().getVideo_list().size() > 6) {
			width = context.getResources().getDisplayMetrics().widthPixels;
		}
		return width;
	}

	@Override
	public final void onPageChanged(final int cur, final int total) {
		// The listener gets the page index cur, not an item position.
		listener.onItemFocused(cur);
	}

	/**
	 * 监听
	 */
	public final void setListener(final StarWorksPageListener listener) {
		this.listener = listener;
	}

	/**
	 * Must be set before onCreateView and before any page change, since both call it without a
	 * null check.
	 */
	private StarWorksPageListener listener;

	/**
	 * 恢复焦点
	 */
	@Override
	public final void requestFirstFocus() {
		// Selects the first item of the current page. Example: on page 2 with 8 items per page,
		// position 16 is selected and page 2 is reported.
		if (gridView != null) {
			final int curPage = gridView.getCurrentPage();
			final int pageSize = gridView.getPageSize();
			gridView.setSelection(curPage * pageSize);
			listener.onItemFocused(curPage);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		if (!hasData())
			return null;
		View root = null;
		// The album list wins whenever it is non-empty, so a star with 3 albums and 20 videos gets
		// no grid at all.
		if (worksData.getDataList().getAlbum_list() != null
				&& worksData.getDataList().getAlbum_list().size() > 0) {
			if (worksData.getDataList().getAlbum_list().size() > 4) {
				root = inflater.inflate(R.layout.star_works_album_grid_layout,
						null);
				ScaleUtils.getInstance().scaleView(root);
			}
		} else if (worksData.getDataList().getVideo_list() != null
				&& worksData.getDataList().getVideo_list().size() > 0) {
			if (worksData.getDataList().getVideo_list().size() > 6) {
				root = inflater.inflate(R.layout.star_works_video_grid_layout,
						null);
				ScaleUtils.getInstance().scaleView(root);
			}
		}
		if (root != null) {
			gridView = (PageGridView) root.findViewById(R.id.detail_star_grid);
			gridView.setPageAdapter(new StarWorksGridAdapter(this));
			gridView.setPageChangeListener(this);
			// Reports the total page count once the adapter is attached.
			listener.onItemSelected2(gridView.getPageCount());
		} else {
			listener.onItemSelected2(0);
		}
		return root;
	}

	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		// The position is the adapter index stored under detail_key_tag; a missing tag makes
		// parseInt throw.
		final int position = Integer.parseInt(String.valueOf(v
				.getTag(R.id.detail_key_tag)));
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (gridView.isRightEdge(position)) {
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// On the top row, focus moves to upFocusView on the press only, while both press and
			// release are consumed.
			if (gridView.isTopRow(position)) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					upFocusView.requestFocus();
				}
				return true;
			}
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			if (gridView.isBottomRow(position)) {
				return true;
			}
		}
		return false;
	}
}
