/*
 * Marks a related video's name view selected while its cell has focus and unselected otherwise.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.TextView;

/**
 * 详情页videoByvideo focusListener
 */
final class VideoByVideoFocusListener implements OnFocusChangeListener {

	final VideoByVideoAdapter owner;
	
	/**
	 * @param owner 属主对象
	 */
	VideoByVideoFocusListener(final VideoByVideoAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onFocusChange(final View view, final boolean hasFocus) {
		// Relies on the VideoByVideoHolder tag that VideoByVideoAdapter sets on every cell it
		// creates.
		TextView nameView = ((VideoByVideoHolder) view.getTag()).name;
		if (hasFocus) {
			nameView.setSelected(true);
		}
		
		else {
			nameView.setSelected(false);
		}
	}

}
