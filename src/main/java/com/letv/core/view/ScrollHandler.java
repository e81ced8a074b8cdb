package com.letv.core.view;

import android.os.Handler;
import android.os.Message;

import com.letv.core.util.FocusUtil;

/**
 * Handler of PageGridView Scrolling event message.
 */
final class ScrollHandler extends Handler {

	/** Related gridView with this scroller. */
	final PageGridView gridView;

	/**
	 * Constructs a new ScrollHandler with given PageGridView.
	 */
	ScrollHandler(final PageGridView target) {
		this.gridView = target;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// What 0 advances the scroll by one step and reposts itself 1 ms later until the scroller
		// finishes.
		// What 1 ends the scroll. What 2 ends it only if no scroll is running.
		switch (msg.what) {
		case 0:
			// Advance the scroll until the scroller has finished.
			if (!gridView.scroller.isFinished()) {
				gridView.scroller.computeScrollOffset();
				int currX = gridView.scroller.getCurrX();
				gridView.scrollToX(currX);
			}
			if (gridView.focusView == null) {
				gridView.focusView = FocusUtil.findFocusView(gridView);
			}
			if (!gridView.scroller.isFinished()) {
				gridView.scrollHandler.sendEmptyMessageDelayed(0, 1);
			} else {
				if (gridView.pageChangeListener != null) {
					gridView.pageChangeListener.onPageChanged(gridView.getCurrentPage(), gridView.getPageCount());
				}
				// Finishing is posted as a separate message, so onScrollFinished runs after the
				// listener on a later loop pass.
				sendEmptyMessage(1);
			}

			break;
		case 1:
			gridView.onScrollFinished();
			break;
		case 2:
			if (gridView.scroller.isFinished()) {
				gridView.onScrollFinished();
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
