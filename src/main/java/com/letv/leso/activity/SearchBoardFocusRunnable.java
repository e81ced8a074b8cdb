package com.letv.leso.activity;

final class SearchBoardFocusRunnable implements Runnable {
	final SearchBoardActivity activity;

	SearchBoardFocusRunnable(SearchBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Stroke tips are dismissed before focus moves to the panel.
		SearchBoardActivity.dismissStrokeTips(activity);
		activity.currentPanel.focus();
	}
}
