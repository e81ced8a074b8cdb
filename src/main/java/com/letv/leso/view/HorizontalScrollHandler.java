/*
 * Drives a LesoHorizontalScrollView's scroller by hand: message 0 advances the scroll one step and
 * requeues itself every 1 ms until the scroller finishes.
 */
package com.letv.leso.view;

import android.os.Handler;
import android.os.Message;

final class HorizontalScrollHandler extends Handler {

	HorizontalScrollHandler(LesoHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	final LesoHorizontalScrollView scrollView;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!scrollView.scroller.isFinished()) {
				scrollView.scroller.computeScrollOffset();
				// Only X follows the scroller; the view's current Y is kept.
				scrollView.scrollTo(scrollView.scroller
						.getCurrX(), scrollView.getScrollY());
				if (!scrollView.scroller.isFinished()) {
					sendEmptyMessageDelayed(0, 1);
				}
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
