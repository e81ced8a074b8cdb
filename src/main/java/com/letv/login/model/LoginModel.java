/*
 * Holds the shared state and server calls for the login models: subclasses implement login,
 * autoLogin and logout and set loginStatus, while fetchAccountInfo fills userInfo with profile and
 * VIP data from the server. notifyStatusChanged copies loginStatus into userInfo as its operation
 * type and notifies Observers on the main thread. loginCallback and accountCallback are one-shot
 * listeners cleared once their stage completes.
 */
package com.letv.login.model;

import android.os.Handler;
import android.os.Looper;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.WallClock;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.model2.UserInfo;
import com.letv.login.manager.LoginListener;
import com.letv.login.manager.LoginManager;
import com.letv.login.manager.SessionListener;
import com.letv.login.request.params.UserLoginParams;
import com.letv.login.api.UserAccountTask;
import com.letv.login.process.LoginLogTag;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;

public abstract class LoginModel extends Observable {
    /**
     * Released once per login: by the token stage when notifyOnFinish is false, by
     * fetchAccountInfo's callback when it is true.
     */
    protected SessionListener loginCallback;
    LoginListener accountCallback;
    /**
     * Last operation reported to observers, set by subclasses: 1 auto login, 2 explicit login, 3
     * logout, 4 accounts removed, 5 password updated.
     */
    protected int loginStatus = 0;
    protected boolean notifyOnFinish = false;
    /**
     * Guards fetchAccountInfo so only one account request runs; accountState is 0 while it runs
     * and 1 after.
     */
    boolean fetchingAccount = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    int accountState = 0;
    protected UserInfo userInfo;

    public LoginModel() {
        // userInfo has no initializer, so each model starts with an empty UserInfo.
        if(this.userInfo == null) {
            this.userInfo = new UserInfo();
        }

    }

    /**
     * Parses yyyy-MM-dd as midnight at the start of that day in the default time zone, so a date
     * equal to today already counts as past; empty or unparsable input gives false.
     */
    private static boolean isFutureDate(String date) {
        boolean future = false;
        if(!StringUtils.isEmpty(date)) {
            Date parsed;
            try {
                parsed = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return future;
            }

            long time = parsed.getTime();
            if(time > WallClock.getCurrentTime()) {
                future = true;
            }
        }

        return future;
    }

    // 3: expired, 2: expires within 8 days, 1: valid, 0: no date
    static int getExpireLevel(String date) {
        int level = 0;
        if(!StringUtils.isEmpty(date)) {
            long time;
            try {
                time = (new SimpleDateFormat("yyyy-MM-dd")).parse(date).getTime();
            } catch (ParseException e) {
                return level;
            }

            // 691200000 ms is 8 × 86,400,000; for example 3 days remaining is 259,200,000, below
            // the limit, so the level is 2, and an unparsable date stays 0.
            long remaining = time - WallClock.getCurrentTime();
            if(remaining <= 0L) {
                level = 3;
            } else if(remaining < 691200000L) {
                level = 2;
            } else {
                level = 1;
            }
        }

        return level;
    }

    public abstract void login();

    /**
     * A non-null info replaces userInfo first. The request is only sent while LoginManager reports
     * a logged-in user and no earlier fetch is pending; otherwise the call does nothing.
     */
    public final void fetchAccountInfo(UserInfo info) {
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "getAccountInfo");
        if(info != null) {
            this.userInfo = info;
        }

        if(LoginManager.isLoggedIn() && !this.fetchingAccount) {
            this.fetchingAccount = true;
            this.accountState = 0;
            UserLoginParams params = new UserLoginParams(this.userInfo.getUsername(), this.userInfo.getLoginTime(), SystemUtil.getMacAddress());
            (new UserAccountTask(AppContext.getContext(), new ResponseCallback() {
                public final void callback(int code, String message, String errorCode, Object response) {
                    boolean changed = true;
                    boolean notify;
                    // By default observers are notified only after an auto or explicit login
                    // (status 1 or 2).
                    if(LoginModel.this.loginStatus != 1 && LoginModel.this.loginStatus != 2) {
                        notify = false;
                    } else {
                        notify = true;
                    }

                    if(code == 0 && response != null) {
                        if(response instanceof CommonResponse) {
                            Object data = ((CommonResponse)response).getData();
                            if(data instanceof UserInfo) {
                                UserInfo account = (UserInfo)data;
                                if(StringUtils.isEmpty(LoginModel.this.userInfo.getDisplayUsername())) {
                                    LoginModel.this.userInfo.setDisplayUsername(account.getDisplayUsername());
                                }

                                SharedPreferencesManager.putString("nick_name", LoginModel.this.userInfo.getDisplayUsername());
                                LoginModel.this.userInfo.setPicture(account.getPicture());
                                String validDate = account.getValidDate();
                                // When the server data differs, valid date and nick name are
                                // adopted and observers are always notified; when it matches,
                                // notify keeps its status-based default.
                                if(LoginModel.this.userInfo.isDifferentFrom(account)) {
                                    LoginModel.this.userInfo.setValidDate(validDate);
                                    LoginModel.this.userInfo.setDisplayUsername(account.getNickName());
                                } else {
                                    changed = notify;
                                }

                                LoginModel.this.userInfo.setLetvPoint(account.getLetvPoint());
                                // A valid date still in the future sets login status 2, and the
                                // VIP level comes from the server's date even when the stored date
                                // was not updated.
                                if(LoginModel.isFutureDate(validDate)) {
                                    LoginModel.this.userInfo.setLoginStatus(2);
                                }

                                LoginModel.this.userInfo.setVipStatus(LoginModel.getExpireLevel(validDate));
                                LoginModel.this.userInfo.setHasBindOtherDevice(account.getHasBindOtherDevice());
                                notify = changed;
                            }
                        }

                        // The listener is released here only when notifyOnFinish is true, on
                        // success and failure alike.
                        if(LoginModel.this.loginCallback != null && LoginModel.this.notifyOnFinish) {
                            SessionListener listener = LoginModel.this.loginCallback;
                            UserInfo current = LoginModel.this.userInfo;
                            LoginModel.this.loginCallback = null;
                        }
                    } else {
                        CriticalPathLogger.log(LoginLogTag.LoginProcess, "getAccountInfo error, msg=" + message + ", errorCode=" + errorCode);
                        if(LoginModel.this.loginCallback != null && LoginModel.this.notifyOnFinish) {
                            SessionListener listener = LoginModel.this.loginCallback;
                            UserInfo current = LoginModel.this.userInfo;
                            LoginModel.this.loginCallback = null;
                        }
                    }

                    if(notify) {
                        LoginModel.this.notifyStatusChanged();
                    }

                    // Days left is computed for the one-shot account listener, which is then
                    // cleared.
                    if(LoginModel.this.accountCallback != null) {
                        LoginListener listener = LoginModel.this.accountCallback;
                        LoginModel.this.getDaysLeft();
                        LoginModel.this.accountCallback = null;
                    }

                    // Cleared at the end so a later call can fetch again.
                    LoginModel.this.fetchingAccount = false;
                    LoginModel.this.accountState = 1;
                }
            })).execute(params.build());
        }

    }

    public abstract void autoLogin();

    /**
     * Stamps and logs on the caller's thread; the observer call is posted to the main looper, and
     * observers receive userInfo.clone() rather than the field itself.
     */
    public final void notifyStatusChanged() {
        this.userInfo.setOperationType(this.loginStatus);
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "modifyLoginStatus:" + this.userInfo.toString());
        this.mainHandler.post(new Runnable() {
            public final void run() {
                // Observable ignores notifyObservers unless setChanged was called first.
                LoginModel.this.setChanged();

                try {
                    LoginModel.this.notifyObservers(LoginModel.this.userInfo.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * Returns Integer.MIN_VALUE when there is no valid date or it cannot be parsed. Division
     * truncates toward zero: 129,600,000 ms left gives 1, and 12 hours past the date's midnight
     * gives 0, not -1.
     */
    public final int getDaysLeft() {
        int daysLeft = -2147483648;
        String validDate = this.userInfo.getValidDate();
        if(!StringUtils.isEmpty(validDate)) {
            long now = WallClock.getCurrentTime();

            long time;
            try {
                time = (new SimpleDateFormat("yyyy-MM-dd")).parse(validDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return daysLeft;
            }

            daysLeft = (int)((time - now) / 86400000L);
        }

        return daysLeft;
    }

    /**
     * Status 4 is kept so an account removal is not reported as an ordinary logout (3).
     */
    public void logout() {
        this.userInfo = new UserInfo();
        this.userInfo.setLoginStatus(0);
        if(this.loginStatus != 4) {
            this.loginStatus = 3;
        }

        this.notifyStatusChanged();
    }
}
