/*
 * Vertical counterpart that animates a SlideScrollView's Y from its scroller, requeuing message 0
 * every 1 ms until the scroller finishes.
 */
package com.letv.leso.view;

import android.os.Handler;
import android.os.Message;

final class SlideScrollHandler extends Handler {

	SlideScrollHandler(SlideScrollView scrollView) {
		this.scrollView = scrollView;
	}

	final SlideScrollView scrollView;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!scrollView.scroller.isFinished()) {
				// scrolling stays true for the whole animation and turns false only on the step
				// where the scroller finishes.
				scrollView.scrolling = true;
				scrollView.scroller.computeScrollOffset();
				scrollView.scrollTo(scrollView.getScrollX(),
						scrollView.scroller.getCurrY());
				if (!scrollView.scroller.isFinished()) {
					sendEmptyMessageDelayed(0, 1);
				} else {
					scrollView.scrolling = false;
					if (scrollView.listener != null) {
						VerticalScrollListener listener = scrollView.listener;
						scrollView.scroller.getCurrY();
					}
				}
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
