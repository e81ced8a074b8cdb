/*
 * Handler that animates a CursorView's alpha by passing messages back and forth on its looper.
 */
package com.letv.leso.view;

import android.os.Handler;
import android.os.Message;

final class CursorBlinkHandler extends Handler {

	CursorBlinkHandler(CursorView cursorView) {
		cursor = cursorView;
	}

	final CursorView cursor;

	// alternates the cursor between dimmed and hidden every 800 ms
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			cursor.setAlpha(0.4f);
			// Each case queues the other what code, so the cycle never stops by itself; it ends
			// only if the pending 1000 or 1001 message is removed.
			sendEmptyMessageDelayed(1001, 800L);
			break;
		case 1001:
			cursor.setAlpha(0f);
			sendEmptyMessageDelayed(1000, 800L);
			break;
		}
		super.handleMessage(msg);
	}
}
