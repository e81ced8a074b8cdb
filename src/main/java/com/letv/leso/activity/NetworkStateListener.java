/*
 * Receives NetworkChangeReceiver's result: true when any network is connected.
 */
package com.letv.leso.activity;

public abstract interface NetworkStateListener {
	public abstract void onNetworkStateChanged(boolean connected);
}
