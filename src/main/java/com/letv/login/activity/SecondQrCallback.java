/*
 * Mirrors FirstQrCallback for the second code: on success it stores the string as wxUrl and posts
 * message 204 only when qrUrl is also non-blank, so whichever of the two responses arrives last
 * triggers the display; a failure shows the QR failure view.
 */
package com.letv.login.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;

final class SecondQrCallback implements ResponseCallback {
    final UserLoginActivity activity;

    SecondQrCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    public final void callback(int code, String message, String errorCode, Object response) {
        this.activity.logger.log("getQR call backcode=" + code + "  msg为" + message);
        if(code == 0 && response != null) {
            this.activity.wxUrl = (String)((CommonResponse)response).getData();
            this.activity.logger.log(this.activity.wxUrl);
            if(!StringUtils.isBlank(this.activity.qrUrl) && !StringUtils.isBlank(this.activity.wxUrl)) {
                this.activity.handler.sendEmptyMessage(204);
            }
        } else {
            this.activity.showQrFailure();
        }

    }
}
