/*
 * Login parameters carrying a login name and a password fixed at construction. buildParams puts
 * them under the keys loginName and password on the BaseParams request and stores the result in
 * params. The constructor checks neither value, so nulls reach put unchanged.
 */
package com.letv.login.request.params;

import com.letv.coresdk.http.params.HttpRequest;

public final class PasswordLoginParams extends BaseParams {
	private static final long serialVersionUID = 8489473694089178665L;

	private final String loginName;
	private final String loginNameKey = "loginName";

	private final String password;
	private final String passwordKey = "password";

	private HttpRequest params;

	public PasswordLoginParams(String loginName, String password) {
		this.loginName = loginName;
		this.password = password;
	}

	@Override
	public HttpRequest buildParams() {
		this.params = super.buildParams();
		this.params.put(this.loginNameKey, this.loginName);
		this.params.put(this.passwordKey, this.password);
		return this.params;
	}
}
