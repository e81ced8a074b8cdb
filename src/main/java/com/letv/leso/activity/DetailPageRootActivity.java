package com.letv.leso.activity;

public abstract class DetailPageRootActivity extends LesoBaseActivity {

	protected boolean pendingRefresh;
	protected boolean paused;
	/** While set, focusing a tab header does not select that tab. */
	boolean focusLocked;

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
