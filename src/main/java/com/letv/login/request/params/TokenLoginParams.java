/*
 * Login parameters built from a token, a user name and a uid given at construction. buildParams
 * takes the BaseParams request, puts the three values under the keys token, username and uid, and
 * keeps the result in params. The constructor checks none of the values.
 */
package com.letv.login.request.params;

import com.letv.coresdk.http.params.HttpRequest;

public final class TokenLoginParams extends BaseParams {
	private static final long serialVersionUID = 5034410253150375279L;

	private final String token;
	private final String tokenKey = "token";

	private final String username;
	private final String usernameKey = "username";

	private final String uid;
	private final String uidKey = "uid";

	private HttpRequest params;

	public TokenLoginParams(String token, String username, String uid) {
		this.token = token;
		this.username = username;
		this.uid = uid;
	}

	@Override
	public HttpRequest buildParams() {
		this.params = super.buildParams();
		this.params.put(this.tokenKey, this.token);
		this.params.put(this.usernameKey, this.username);
		this.params.put(this.uidKey, this.uid);
		return this.params;
	}
}
