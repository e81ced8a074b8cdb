/*
 * Sends the request it is given to the QR login check endpoint and parses the JSON reply into a
 * CommonResponse carrying a UserInfo, using CheckQrCodeType to keep the generic type.
 */
package com.letv.login.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.coresdk.http.builder.BaseUrlBuilder;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.model2.UserInfo;
import com.letv.login.request.LoginRequest;

public final class CheckQrCodeTask extends BaseLoginTask<UserInfo>
{
    public CheckQrCodeTask(final Context context, final ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    @Override
    public final LetvBaseBean<UserInfo> parseResponse(final String s) {
        // Exceptions from the parse propagate through parseData.
        return (LetvBaseBean<UserInfo>)JSON.parseObject(s, new CheckQrCodeType(this));
    }
    
    @Override
    public final BaseUrlBuilder getRequestUrl(final HttpRequest httpRequest) {
        return new LoginRequest("/iptv/api/v2/user/checkQRCode.json", httpRequest);
    }
}
