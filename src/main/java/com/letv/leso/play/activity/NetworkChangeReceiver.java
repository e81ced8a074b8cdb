package com.letv.leso.play.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.leso.util.ToastHelper;

/**
 * Connectivity changes while a player is on screen: losing every network tells the viewer, so a
 * stalled stream is not taken for a slow one.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final AbstractBasePlayActivity activity;

    NetworkChangeReceiver(AbstractBasePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Connected if any network reports CONNECTED. No manager or no networks means
        // disconnected.
        boolean hasInternet = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] networks = connMgr.getAllNetworkInfo();
            for (NetworkInfo network : networks) {
                if (network.getState() == NetworkInfo.State.CONNECTED) {
                    hasInternet = true;
                    break;
                }
            }
        }
        if (!hasInternet) {
            ToastHelper.showNoNetworkToast();
        }
    }
}
