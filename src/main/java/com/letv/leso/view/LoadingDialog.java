/*
 * Progress dialog styled with the loading_dialog theme; its showMessage writes text into a
 * loading_text view when the layout has one.
 */
package com.letv.leso.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.leso.IdRes;
import com.letv.leso.StyleRes;

public final class LoadingDialog extends ProgressDialog {
	public LoadingDialog(Context context) {
		super(context, StyleRes.loading_dialog);
	}

	private static LoadingDialog current = null;

	public final LoadingDialog showMessage(String message) {
		// A missing view is skipped, and the method returns this so calls can be chained.
		TextView text = (TextView) this.findViewById(IdRes.loading_text);
		if (text != null) {
			text.setText(message);
		}
		return this;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
