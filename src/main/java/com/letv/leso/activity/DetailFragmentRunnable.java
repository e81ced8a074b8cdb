/*
 * Wraps one detail fragment's updateView call in a Runnable, so the view refresh can be queued as
 * a task and done when the task runs.
 */
package com.letv.leso.activity;

import com.letv.leso.fragment.DetailBaseFragment;

final class DetailFragmentRunnable implements Runnable {
	private final DetailBaseFragment fragment;
	final DetailActivity activity;

	// access flags 0x0
	DetailFragmentRunnable(DetailActivity activity, DetailBaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.updateView();
	}
}
