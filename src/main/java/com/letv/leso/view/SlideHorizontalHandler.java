/*
 * Steps a SlideHorizontalScrollView's scroller on message 0, moving X to the scroller's current
 * position and requeuing every 1 ms until it finishes. Any other message goes to the base handler.
 */
package com.letv.leso.view;

import android.os.Handler;
import android.os.Message;

final class SlideHorizontalHandler extends Handler {

	SlideHorizontalHandler(SlideHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	final SlideHorizontalScrollView scrollView;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!scrollView.scroller.isFinished()) {
				scrollView.scroller.computeScrollOffset();
				// Y stays at the view's current scroll.
				scrollView.scrollTo(scrollView.scroller
						.getCurrX(), scrollView.getScrollY());
				if (!scrollView.scroller.isFinished()) {
					sendEmptyMessageDelayed(0, 1);
				} else if (scrollView.listener != null) {
					HorizontalScrollListener listener = scrollView.listener;
					scrollView.scroller.getCurrX();
				}
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

}
