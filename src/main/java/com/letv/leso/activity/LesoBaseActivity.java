/*
 * Shared base for the app's activities. On resume it registers a voice start/stop receiver and a
 * connectivity receiver, and on pause it unregisters them. Subclasses can turn either receiver off
 * with the two protected flags. It also makes calls to f around each pause and resume, and holds a
 * NetworkStateListener set through setCallback.
 */
package com.letv.leso.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.a.a.f;
import com.letv.core.activity.LetvActivity;

public abstract class LesoBaseActivity extends LetvActivity {

	/**
	 * Set through setCallback and left null until a subclass or caller assigns it.
	 */
	NetworkStateListener callback;
	
	/**是否接收语音开启关闭广播**/
	protected boolean voiceReceiverEnabled = true;
	
	/**是否接收网络状态变化广播**/
	protected boolean networkReceiverEnabled = true;
	
	/**广播接收器*******/
	private final BroadcastReceiver voiceReceiver = new AbortBroadcastReceiver(this);
	private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	
	public final void setCallback(NetworkStateListener callback) {
		this.callback = callback;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b(this.getClass().getName());
		f.a(this);
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example if a flag changed after onResume. The catch keeps onPause from failing in
		// that case.
		try {
			if (voiceReceiverEnabled) {
				unregisterReceiver(voiceReceiver);
			}
			
			if (networkReceiverEnabled) {
				unregisterReceiver(networkReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a(this.getClass().getName());
		f.b(this);
		
		// This filter carries only the two voice actions. The network receiver gets its own filter
		// below, so the two receivers never see each other's broadcasts.
		IntentFilter filter = new IntentFilter();
		if (voiceReceiverEnabled) {
			filter.addAction("com.letv.start.voice");
			filter.addAction("com.letv.stop.voice");			
			registerReceiver(voiceReceiver, filter);
		}
		
		if (networkReceiverEnabled) {
			filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, filter);
		}
	}
}
