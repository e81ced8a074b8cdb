/*
 * Handles the activation-result broadcast. Only a true activation_result in bind-activation mode
 * triggers LoginManager.logout, which refreshes bind and account info. A missing extra counts as
 * false.
 */
package com.letv.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.BrowserUtils;
import com.letv.login.manager.LoginManager;
import com.letv.login.process.LoginLogTag;

public class InvokeCallBackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        boolean resutl = intent.getBooleanExtra("activation_result", false);
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "InvokeCallBackReceiver onReceive isSuccess=" + resutl);
        if (resutl && BrowserUtils.isBindActivation()) {
            LoginManager.logout();
        }
    }

}
