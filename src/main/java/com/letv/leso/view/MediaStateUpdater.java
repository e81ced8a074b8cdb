/*
 * Runnable that calls updateState on its MediaStateView each time it runs.
 */
package com.letv.leso.view;

final class MediaStateUpdater implements Runnable {

	MediaStateUpdater(MediaStateView view) {
		this.view = view;
	}

	final MediaStateView view;

	@Override
	public final void run() {
		view.updateState();
	}
}
