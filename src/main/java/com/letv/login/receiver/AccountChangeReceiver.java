/*
 * Reacts to the system account-changed broadcast that LoginManager registers it for. If the
 * account manager still reports a login, the reconciliation work runs off the broadcast thread
 * through CoreThreadPool and AccountChangeTask. Otherwise the current model is logged out.
 */
package com.letv.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.thread.CoreThreadPool;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.BrowserUtils;
import com.letv.login.manager.LoginManager;
import com.letv.login.model.AccountLoginModel;
import com.letv.login.process.LoginLogTag;

public class AccountChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "AccountChangeReceiver onReceive");
        // The isOtherDevice check guards the cast below: only on non-other devices does
        // LoginManager hold an AccountLoginModel.
        if ("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(intent.getAction()) && !BrowserUtils.isOtherDevice()) {

            final AccountLoginModel mLoginService = (AccountLoginModel) LoginManager.getLoginService();
            if (AccountLoginModel.isAccountManagerLogin()) {
                CoreThreadPool.execute(new AccountChangeTask(this, mLoginService));
            } else {
                CriticalPathLogger.log(LoginLogTag.LoginProcess, "AccountChangeReceiver logout");
                mLoginService.logout();
            }
        }
    }
    
}
