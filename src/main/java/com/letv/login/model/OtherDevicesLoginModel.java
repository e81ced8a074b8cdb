/*
 * Keeps its credentials in shared preferences rather than the system account store: login opens
 * UserLoginActivity, autoLogin sends the stored token, login name and uid to the token-login
 * endpoint, and logout wipes those preferences.
 */
package com.letv.login.model;

import android.content.Context;
import android.content.Intent;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.activity.UserLoginActivity;
import com.letv.login.model2.UserInfo;
import com.letv.login.manager.LoginManager;
import com.letv.login.request.params.TokenLoginParams;
import com.letv.login.api.TokenLoginTask;

public class OtherDevicesLoginModel extends LoginModel {
    private static volatile OtherDevicesLoginModel instance;
    final Logger logger = new Logger("OtherDevicesLoginModel");

    private OtherDevicesLoginModel() {
    }

    /**
     * Lazy singleton with double-checked locking on its own class.
     */
    public static OtherDevicesLoginModel getInstance() {
        if(instance == null) {
            synchronized(OtherDevicesLoginModel.class) {
                if(instance == null) {
                    instance = new OtherDevicesLoginModel();
                }
            }
        }

        return instance;
    }

    public final void login() {
        this.logger.log("点击了login");
        // Status 2 marks an explicit login, one of the two statuses for which fetchAccountInfo
        // notifies observers by default.
        this.loginStatus = 2;
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public final void autoLogin() {
        this.logger.log("auto login");
        this.loginStatus = 1;
        // Missing preferences default to empty strings and are still sent, so after logout the
        // request goes out with empty credentials.
        final String token = SharedPreferencesManager.getString("token", "");
        final String loginName = SharedPreferencesManager.getString("login_name", "");
        String uid = SharedPreferencesManager.getString("uid", "");
        // The nick name is read now and captured by the callback, so the value stored at call time
        // is what later overrides the server's display name.
        final String nickName = SharedPreferencesManager.getString("nick_name", "");
        TokenLoginParams params = new TokenLoginParams(token, loginName, uid);
        ResponseCallback callback = new ResponseCallback() {
            public final void callback(int code, String message, String errorCode, Object response) {
                // Any zero code counts as success. userInfo is replaced by the response data, marked
                // logged in, and the stored nick name overrides its display name before it goes to
                // the login service.
                if(code == 0) {
                    OtherDevicesLoginModel.this.logger.log("自动登陆成功");
                    CommonResponse commonResponse = (CommonResponse)response;
                    OtherDevicesLoginModel.this.userInfo = (UserInfo)commonResponse.getData();
                    ((CommonResponse)response).getData();
                    OtherDevicesLoginModel.this.userInfo.setLoginStatus(1);
                    OtherDevicesLoginModel.this.userInfo.setDisplayUsername(nickName);
                    LoginManager.getLoginService().fetchAccountInfo(OtherDevicesLoginModel.this.userInfo);
                } else {
                    // A failed token login only marks the old userInfo logged out; observers are
                    // not notified.
                    OtherDevicesLoginModel.this.userInfo.setLoginStatus(0);
                }

            }
        };
        (new TokenLoginTask(AppContext.getContext(), callback)).execute(params.build());
    }

    public final void logout() {
        this.userInfo = new UserInfo();
        this.userInfo.setLoginStatus(0);
        // All four keys autoLogin reads are emptied, so the next autoLogin cannot reuse the old
        // session.
        SharedPreferencesManager.putString("token", "");
        SharedPreferencesManager.putString("login_name", "");
        SharedPreferencesManager.putString("nick_name", "");
        SharedPreferencesManager.putString("uid", "");
        // Status 4, set by account removal, is kept; otherwise the change is reported as logout
        // (3).
        if(this.loginStatus != 4) {
            this.loginStatus = 3;
        }

        this.notifyStatusChanged();
    }
}
