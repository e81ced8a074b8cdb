/*
 * A URL builder for login API calls that hands LoginManager's extra info to UrlBuilder, together
 * with the given API URL and parameters.
 */
package com.letv.login.request;

import com.letv.core.http.request.UrlBuilder;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

public final class LoginRequest extends UrlBuilder {

    public LoginRequest(String apiUrl, HttpRequest params) {
        super(LoginManager.getExtraInfo(), apiUrl, params);
    }
}
