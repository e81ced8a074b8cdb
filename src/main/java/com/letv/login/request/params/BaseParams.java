package com.letv.login.request.params;

import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

/**
 * Base of the login parameters: every request carries the terminal application name and the
 * channel handed to LoginManager.initLogin, and subclasses add their own keys to a new map.
 */
public class BaseParams extends HttpRequest {
	private static final long serialVersionUID = 1L;

	private final String terminalApplicationKey = "terminalApplication";
	private final String bsChannelKey = "bsChannel";

	public HttpRequest buildParams() {
		HttpRequest params = new HttpRequest();
		params.put(this.terminalApplicationKey, LoginManager.getTerminalAppName());
		params.put(this.bsChannelKey, LoginManager.getBsChannel());
		return params;
	}

	public HttpRequest build() {
		return buildParams();
	}
}
