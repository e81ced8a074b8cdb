/*
 * Reports connectivity changes to the owning activity's callback. On each broadcast it scans the
 * networks listed by ConnectivityManager and treats the device as online as soon as any one of
 * them is CONNECTED.
 */
package com.letv.leso.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
	final LesoBaseActivity activity;

	// access flags 0x0
	NetworkChangeReceiver(LesoBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		boolean hasInternet = false;
		// If the service is unavailable, hasInternet stays false and the listener is told the
		// device is offline.
		ConnectivityManager connMgr = ((ConnectivityManager) context.getSystemService("connectivity"));
		if (connMgr != null) {
			NetworkInfo[] networks = connMgr.getAllNetworkInfo();
			int i = 0;
			while (i < networks.length) {
				NetworkInfo network = networks[i];
				NetworkInfo.State state = network.getState();
				if (NetworkInfo.State.CONNECTED == state) {
					hasInternet = true;
					break;
				} else {
					i++;
				}
			}
		}

		// Nothing is reported when no listener has been set on the activity.
		if (activity.callback != null) {
			activity.callback.onNetworkStateChanged(hasInternet);
			return;
		}
	}
}
