/*
 * Calls the activity's pauseFocus whenever the dialog this listener is attached to is dismissed.
 */
package com.letv.leso.activity;

import android.content.DialogInterface;

final class SportSimilarDismissListener implements DialogInterface.OnDismissListener {
	final SportSimilarActivity activity;

	SportSimilarDismissListener(SportSimilarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.pauseFocus();
	}
}
