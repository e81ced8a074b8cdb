package com.letv.leso.view;

/**
 * Runnable that sets its captured text on CustomToast's shared toast when run.
 */
final class ToastTextRunnable implements Runnable {
	ToastTextRunnable(String msg) {
		text = msg;
	}

	private final String text;

	@Override
	public final void run() {
		CustomToast.current.setText(text);
	}
}
