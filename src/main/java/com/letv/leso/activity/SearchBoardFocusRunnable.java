package com.letv.leso.activity;

final class SearchBoardFocusRunnable implements Runnable {
	final SearchBoardActivity activity;

	SearchBoardFocusRunnable(SearchBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The switch is over: keys reach the panels again and the new panel takes the focus.
		activity.isSwitching = false;
		activity.currentPanel.onOpen();
	}
}
