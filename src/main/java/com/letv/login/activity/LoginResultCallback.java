/*
 * Handles the login result: a zero code with a response stores the returned UserInfo on the
 * activity and saves it, while any failure shows a toast with the server message, or the generic
 * login-failed string when that message is blank.
 */
package com.letv.login.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.LoginStrings;
import com.letv.login.model2.UserInfo;

final class LoginResultCallback implements ResponseCallback {
    final UserLoginActivity activity;

    LoginResultCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    public final void callback(int code, String message, String errorCode, Object response) {
        this.activity.logger.log("Login call backcode=" + code + "  msg为" + message);
        if(code == 0 && response != null) {
            this.activity.userInfo = (UserInfo)((CommonResponse)response).getData();
            UserLoginActivity.saveLoginInfo(this.activity);
        } else if(StringUtils.isBlank(message)) {
            this.activity.showToast(this.activity.getResources().getString(LoginStrings.loginFailed));
        } else {
            this.activity.showToast(message);
        }

    }
}
