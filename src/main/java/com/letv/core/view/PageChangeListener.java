package com.letv.core.view;

/**
 * Listen to focus page changes.
 */
public interface PageChangeListener {

	/**
	 * Calls when current page changed.
	 * @param page
	 * 		current page.
	 * @param originPage
	 * 		origin page.
	 */
	public void onPageChanged(int page, int originPage);
}
