/*
 * Requests a new login code and parses the reply into a CommonResponse holding a string. The mode
 * flag chosen at construction picks the endpoint: true for the app QR code, false for the WeChat
 * code.
 */
package com.letv.login.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.request.LoginRequest;

public final class CreateQrCodeTask extends BaseLoginTask<String>
{
    private boolean qrCodeMode = true;
    
    public CreateQrCodeTask(final Context context, final boolean qrCodeMode, final ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.qrCodeMode = qrCodeMode;
    }
    
    @Override
    public final LetvBaseBean<String> parseResponse(final String s) {
        return (LetvBaseBean<String>)JSON.parseObject(s, new CreateQrCodeType(this));
    }
    
    @Override
    public final BaseUrlBuilder getRequestUrl(final HttpRequest httpRequest) {
        // Example: createQrCodes builds one task with true and one with false, so both endpoints
        // are hit.
        if (this.qrCodeMode) {
            return new LoginRequest("/iptv/api/v2/user/createQRCode.json", httpRequest);
        }
        return new LoginRequest("/iptv/api/v2/user/createWXCode.json", httpRequest);
    }
}
