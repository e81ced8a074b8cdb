/*
 * Handles the response to the first QR request: on success it stores the returned string as the
 * activity's qrUrl and, once SecondQrCallback has also filled wxUrl, posts message 204 so the
 * handler draws both codes; a nonzero code or null response shows the QR failure view.
 */
package com.letv.login.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;

final class FirstQrCallback implements ResponseCallback {
    final UserLoginActivity activity;

    FirstQrCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    public final void callback(int code, String message, String errorCode, Object response) {
        this.activity.logger.log("getQR call backcode=" + code + "  msg为" + message);
        if(code == 0 && response != null) {
            this.activity.qrUrl = (String)((CommonResponse)response).getData();
            this.activity.logger.log(this.activity.qrUrl);
            if(!StringUtils.isBlank(this.activity.qrUrl) && !StringUtils.isBlank(this.activity.wxUrl)) {
                this.activity.handler.sendEmptyMessage(204);
            }
        } else {
            this.activity.showQrFailure();
        }

    }
}
