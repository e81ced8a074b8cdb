/*
 * Callback contract that reports a selected item index and a scroll value.
 */
package com.letv.leso.view;

public interface PageChangeListener {
	void onItemSelected(int idx);

	void onItemScrolled(int st);
}
