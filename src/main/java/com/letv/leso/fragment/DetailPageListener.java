package com.letv.leso.fragment;

/**
 * Detail的监听.
 */
public interface DetailPageListener {
	/**
	 * @param page
	 */
	abstract void onPageFocused(int page);

	/**
	 * @param page
	 */
	abstract void onPageSelected(int page);
}
