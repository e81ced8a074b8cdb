/*
 * Logs in through the system AccountManager using accounts of type com.letv. login and autoLogin
 * choose between the add-account flow and a token login; loginByToken reads credentials from a
 * content provider and sends them to the server, and tokenCallback records the result and then
 * hands off to fetchAccountInfo for account details. The static autoLoginRunning flag keeps one
 * token request in flight at a time, and loginStatus records which operation observers are told
 * about.
 */
package com.letv.login.model;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.letv.core.activity.BaseActivity;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.LoginStrings;
import com.letv.login.model2.UserBean;
import com.letv.login.model2.UserInfo;
import com.letv.login.manager.LoginManager;
import com.letv.login.manager.SessionListener;
import com.letv.login.request.params.TokenLoginParams;
import com.letv.login.api.TokenLoginTask;
import com.letv.login.process.LoginLogTag;

import java.io.IOException;

public class AccountLoginModel extends LoginModel implements AccountManagerCallback<Bundle> {
    private static volatile AccountLoginModel instance;
    /**
     * Set when a token request starts and cleared in tokenCallback or on any early exit in
     * loginByToken; while set, further loginByToken calls return without doing anything.
     */
    static boolean autoLoginRunning = false;
    ResponseCallback tokenCallback = new ResponseCallback() {
        public final void callback(int code, String message, String errorCode, Object response) {
            // Cleared first on every path, so a later call can start a new token login.
            AccountLoginModel.autoLoginRunning = false;
            if(code == 0 && response != null) {
                if(response instanceof CommonResponse) {
                    Object data = ((CommonResponse)response).getData();
                    if(data instanceof UserInfo) {
                        UserInfo loginInfo = (UserInfo)data;
                        AccountLoginModel.this.userInfo.setUsername(loginInfo.getUsername());
                        AccountLoginModel.this.userInfo.setLoginTime(loginInfo.getLoginTime());
                        AccountLoginModel.this.userInfo.setLoginStatus(1);
                        // With notifyOnFinish false the pending loginCallback is released here at
                        // token-login time; otherwise it is kept until the account-info callback
                        // in LoginModel clears it.
                        if(AccountLoginModel.this.loginCallback != null && !AccountLoginModel.this.notifyOnFinish) {
                            SessionListener listener = AccountLoginModel.this.loginCallback;
                            UserInfo current = AccountLoginModel.this.userInfo;
                            AccountLoginModel.this.loginCallback = null;
                        }

                        // Passing null keeps the userInfo just updated and fetches display name,
                        // picture, valid date and binding flag for it.
                        AccountLoginModel.this.fetchAccountInfo((UserInfo)null);
                    }
                }
            } else if("1021".equals(errorCode)) {
                AccountLoginModel.this.userInfo.setLoginStatus(0);
                if(AccountLoginModel.this.loginCallback != null && !AccountLoginModel.this.notifyOnFinish) {
                    SessionListener listener = AccountLoginModel.this.loginCallback;
                    AccountLoginModel.this.loginCallback = null;
                }

                CriticalPathLogger.log(LoginLogTag.LoginProcess, "tokenLogin Exception, msg=" + message + ", errorCode=" + errorCode);
                // During auto login (status 1) the removal is silent and leaves loginStatus at 4;
                // for an explicit login the user is told the token expired, loginStatus goes back
                // to 2 after removeAccounts set it to 4, and the add-account screen opens again
                // with this model as the callback.
                if(AccountLoginModel.this.loginStatus == 1) {
                    AccountLoginModel.this.removeAccounts();
                } else {
                    AccountLoginModel.this.removeAccounts();
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(LoginStrings.tokenExpired), Toast.LENGTH_SHORT).show();
                    AccountLoginModel.this.loginStatus = 2;
                    AccountLoginModel.this.requestAddAccount(AccountLoginModel.this);
                }
            } else {
                if(AccountLoginModel.this.loginCallback != null && !AccountLoginModel.this.notifyOnFinish) {
                    SessionListener listener = AccountLoginModel.this.loginCallback;
                    AccountLoginModel.this.loginCallback = null;
                }

                CriticalPathLogger.log(LoginLogTag.LoginProcess, "tokenLogin Exception, msg=" + message + ", errorCode=" + errorCode);
                // Other failures show the server message only when it is non-empty; userInfo's
                // login status is left unchanged.
                if(!StringUtils.isEmpty(message)) {
                    Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
                }

            }
        }
    };

    private AccountLoginModel() {
    }

    /**
     * Asks AccountManager to run the com.letv authenticator's add-account flow for token type
     * AuthToken, passing the top activity so it can show its own screen; with a null handler the
     * callback runs on the main thread.
     */
    private synchronized void requestAddAccount(AccountManagerCallback<Bundle> callback) {
        Activity activity = BaseActivity.getTopActivity();
        AccountManager.get(AppContext.getContext()).addAccount("com.letv", "AuthToken", (String[])null, (Bundle)null, activity, callback, (Handler)null);
    }

    /**
     * Double-checked lazy singleton; the volatile field makes the constructed instance visible to
     * threads that skip the lock.
     */
    public static AccountLoginModel getInstance() {
        if(instance == null) {
            synchronized(AccountLoginModel.class) {
                if(instance == null) {
                    instance = new AccountLoginModel();
                }
            }
        }

        return instance;
    }

    /**
     * Reads the first row of the account provider into a new UserInfo; login_name fills account
     * and username, and a missing or empty nick_name falls back to it for the display name. The
     * bean column is parsed as JSON with non-public fields allowed. An exception stops filling at
     * that point, so the result is never null but may be empty or partial; the cursor is closed in
     * every case.
     */
    public static UserInfo readUserInfoFromProvider() {
        UserInfo info = new UserInfo();
        Cursor cursor = null;

        try {
            Uri uri = Uri.parse("content://com.letv.account.userinfo/com.letv");
            cursor = AppContext.getContext().getContentResolver().query(uri, (String[])null, (String)null, (String[])null, (String)null);
            String loginName;
            if(cursor != null && cursor.moveToFirst()) {
                loginName = cursor.getString(cursor.getColumnIndex("login_name"));

                String nickName;
                try {
                    nickName = cursor.getString(cursor.getColumnIndex("nick_name"));
                } catch (Exception e) {
                    e.printStackTrace();
                    nickName = null;
                }

                UserBean bean = null;
                if(StringUtils.isEmpty(nickName)) {
                    nickName = loginName;
                }

                bean = (UserBean)JSON.parseObject(cursor.getString(cursor.getColumnIndex("bean")), UserBean.class, Feature.SupportNonPublicField);
                info.setAccount(loginName);
                info.setUsername(loginName);
                info.setDisplayUsername(nickName);
                info.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                info.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                info.setToken(cursor.getString(cursor.getColumnIndex("token")));
                info.setUserBean(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        CriticalPathLogger.log(LoginLogTag.LoginProcess, "queryInfoFromBox uid=" + info.getUid() + ", hasToken=" + !StringUtils.isEmpty(info.getToken()));
        return info;
    }

    /**
     * True when the account type has at least one account and the first entry is non-null; nothing
     * else about the account is checked.
     */
    public static boolean isAccountManagerLogin() {
        boolean isLogin = false;
        Account[] accounts = AccountManager.get(AppContext.getContext()).getAccountsByType("com.letv");
        if(accounts != null && accounts.length > 0 && accounts[0] != null) {
            isLogin = true;
        }

        CriticalPathLogger.log(LoginLogTag.LoginProcess, "isAccountManagerLogin isLogin=" + isLogin);
        return isLogin;
    }

    /**
     * Explicit login: with no system account the add-account flow starts, otherwise the existing
     * token is used.
     */
    public final void login() {
        this.loginStatus = 2;
        if(!isAccountManagerLogin()) {
            this.requestAddAccount(this);
        } else {
            this.loginByToken((UserInfo)null);
        }

    }

    /**
     * Silent login at startup: without a system account it only marks userInfo logged out, with no
     * observer notification.
     */
    public final void autoLogin() {
        this.loginStatus = 1;
        if(isAccountManagerLogin()) {
            this.loginByToken((UserInfo)null);
        } else {
            this.userInfo.setLoginStatus(0);
        }

    }

    /**
     * Synchronized together with the static flag so two callers cannot both start a request;
     * status 1 is kept so tokenCallback can tell an auto login from an explicit one.
     */
    public final synchronized void loginByToken(UserInfo info) {
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "loginByToken");
        if(this.loginStatus != 1) {
            this.loginStatus = 2;
        }

        if(autoLoginRunning) {
            CriticalPathLogger.log(LoginLogTag.LoginProcess, "loginByToken is already running, isAutoLoging=" + autoLoginRunning);
        } else {
            autoLoginRunning = true;
            if(info == null) {
                // With no caller-supplied info the credentials come from the account provider,
                // replacing the current userInfo.
                this.userInfo = readUserInfoFromProvider();
            } else {
                this.userInfo = info;
            }

            if(LoginManager.isNeedAutoLogin()) {
                // A missing token ends the attempt locally with a toast and login status 0, and
                // clears the flag so a later call can retry.
                if(StringUtils.isEmpty(this.userInfo.getToken())) {
                    CriticalPathLogger.log(LoginLogTag.LoginProcess, "loginByToken token is null");
                    Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(LoginStrings.tokenMissing), Toast.LENGTH_SHORT).show();
                    this.userInfo.setLoginStatus(0);
                    if(this.loginCallback != null && !this.notifyOnFinish) {
                        SessionListener listener = this.loginCallback;
                        this.loginCallback = null;
                    }

                    autoLoginRunning = false;
                } else {
                    String token = this.userInfo.getToken();
                    String account = this.userInfo.getAccount();
                    String uid = this.userInfo.getUid();
                    TokenLoginParams params = new TokenLoginParams(token, account, uid);
                    TokenLoginTask task = new TokenLoginTask(AppContext.getContext(), this.tokenCallback);
                    HttpRequest request = params.build();
                    task.execute(request);
                }
            } else {
                // When auto login is not needed the stored credentials are accepted as they are:
                // the flag is cleared, userInfo is marked logged in, and observers are notified
                // without a server call.
                autoLoginRunning = false;
                this.userInfo.setLoginStatus(1);
                if(this.loginCallback != null && !this.notifyOnFinish) {
                    SessionListener listener = this.loginCallback;
                    this.loginCallback = null;
                }

                this.notifyStatusChanged();
            }
        }

    }

    /**
     * Stores the new password on the current userInfo and reports it to observers as operation 5.
     */
    public final void updatePassword(String password) {
        this.userInfo.setPassword(password);
        this.loginStatus = 5;
        this.notifyStatusChanged();
    }

    /**
     * userInfo is replaced with an empty one, and status 4 from removeAccounts is kept so
     * observers can tell account removal from a plain logout (3).
     */
    public final void logout() {
        this.userInfo = new UserInfo();
        this.userInfo.setLoginStatus(0);
        if(this.loginStatus != 4) {
            this.loginStatus = 3;
        }

        this.notifyStatusChanged();
    }

    /**
     * Sets status 4 before removal so the following logout or notification reports it; each
     * account is removed without waiting for a result.
     */
    public final void removeAccounts() {
        this.loginStatus = 4;
        AccountManager manager = AccountManager.get(AppContext.getContext());
        Account[] accounts = manager.getAccountsByType("com.letv");
        if(accounts != null && accounts.length > 0) {
            for(Account account : accounts) {
                manager.removeAccount(account, (AccountManagerCallback)null, (Handler)null);
            }

        }
    }

    /**
     * AccountManager callback for the add-account request; getResult is read once the request is
     * done, and cancellation, authenticator and I/O failures are caught and ignored.
     */
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            Bundle result = (Bundle)future.getResult();
        } catch (OperationCanceledException e) {
        } catch (AuthenticatorException e) {
        } catch (IOException e) {
        }

    }
}
