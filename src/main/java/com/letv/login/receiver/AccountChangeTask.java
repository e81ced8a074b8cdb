/*
 * Runnable queued by AccountChangeReceiver that compares the account stored in the provider with
 * the login LoginManager currently holds. After a 900 ms pause it reads a UserInfo from the
 * provider. It logs in with that token when a different uid with a token appears. It only pushes
 * the new password when the same session is still logged in and the password changed.
 */
package com.letv.login.receiver;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.StringUtils;
import com.letv.login.manager.LoginManager;
import com.letv.login.model.AccountLoginModel;
import com.letv.login.model2.UserInfo;
import com.letv.login.process.LoginLogTag;

final class AccountChangeTask implements Runnable {
    private final AccountLoginModel mLoginService;
    final AccountChangeReceiver receiver;

    AccountChangeTask(AccountChangeReceiver receiver, AccountLoginModel accountloginmodel) {
        this.receiver = receiver;
        mLoginService = accountloginmodel;
    }

    @Override
    public final void run() {
        try {
            // An interrupt only prints the stack trace; the provider read below still runs.
            Thread.sleep(900);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final UserInfo info = mLoginService.readUserInfoFromProvider();
        // Example: provider uid B with a token while LoginManager holds A leads to loginByToken.
        // The same uid A with a new non-empty password while logged in leads to updatePassword. An
        // empty token or uid falls through to the password branch.
        if (!(StringUtils.isEmpty(info.getToken()) || StringUtils.isEmpty(info.getUid()) || info.getUid().equals(LoginManager.getUid()))) {
            CriticalPathLogger.log(LoginLogTag.LoginProcess,
                    "AccountChangeReceiver login, uid=" + info.getUid());
            mLoginService.loginByToken(info);
        } else if (LoginManager.isLoggedIn() && !StringUtils.isEmpty(info.getPassword())
                && !info.getPassword().equals(mLoginService.getUserInfo().getPassword())) {
            CriticalPathLogger.log(LoginLogTag.LoginProcess, "AccountChangeReceiver changePassWord, uid=" + info.getUid());
            mLoginService.updatePassword(info.getPassword());
        }
    }
    
}
