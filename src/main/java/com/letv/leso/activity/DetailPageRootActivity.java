package com.letv.leso.activity;

public abstract class DetailPageRootActivity extends LesoBaseActivity {

	protected boolean pendingRefresh;
	protected boolean paused;

	protected abstract void isOpen();

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		paused = false;
		// A refresh requested through pendingRefresh runs isOpen once on the next resume, then the
		// flag clears.
		if (pendingRefresh) {
			isOpen();
			pendingRefresh = false;
		}
	}

}
