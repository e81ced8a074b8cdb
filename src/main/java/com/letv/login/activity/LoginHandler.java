/*
 * Drives the QR login screen's timers on the activity's handler: message 202 polls the login
 * status and re-posts itself, 203 regenerates both codes and re-posts itself, and 204 renders the
 * two stored urls. Every message is dropped once the activity is marked destroyed, which also ends
 * both self-repeating loops.
 */
package com.letv.login.activity;

import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
    final UserLoginActivity activity;

    LoginHandler(UserLoginActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        if(!this.activity.destroyed) {
            switch(message.what) {
                case 202:
                    // poll the QR login status every 3 seconds
                    UserLoginActivity.checkQrCodes(this.activity);
                    this.activity.handler.sendEmptyMessageDelayed(202, 3000L);
                    break;
                case 203:
                    // regenerate the QR codes every 30 minutes
                    this.activity.logger.log("每隔30分钟重新请求服务器生成二维码");
                    // Pending polls are removed so the old codes stop being checked while new ones
                    // are requested.
                    this.activity.handler.removeMessages(202);
                    UserLoginActivity.createQrCodes(this.activity);
                    this.activity.handler.sendEmptyMessageDelayed(203, 1800000L);
                    break;
                case 204:
                    // both QR urls are available
                    UserLoginActivity.showQrCode(this.activity, this.activity.qrUrl, true);
                    UserLoginActivity.showQrCode(this.activity, this.activity.wxUrl, false);
            }
        }

    }
}
