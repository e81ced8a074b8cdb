package com.letv.core.view;

/**
 * Listen to focus page changes.
 */
public interface PageChangeListener {

	/**
	 * Calls when current page changed.
	 * @param page
	 * 		current page.
	 * @param pageCount
	 * 		number of pages.
	 */
	public void onPageChanged(int page, int pageCount);
}
