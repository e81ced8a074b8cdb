/*
 * Receives page events from StarWorksGridFragment: the current page and the page count.
 */
package com.letv.leso.fragment;

/**
 * 艺人作品监听
 */
public interface StarWorksPageListener {
	void onItemFocused(int position);

	void onItemSelected2(int position);
}
