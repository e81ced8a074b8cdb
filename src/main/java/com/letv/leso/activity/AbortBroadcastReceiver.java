/*
 * Calls abortBroadcast on every delivery, so an ordered broadcast it gets stops here and
 * lower-priority receivers never see it.
 */
package com.letv.leso.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AbortBroadcastReceiver extends BroadcastReceiver {
	final LesoBaseActivity activity;

	// access flags 0x0
	AbortBroadcastReceiver(LesoBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.abortBroadcast();
	}
}
