/*
 * Parameters for a user login request. The user name, login time and cntvMac come from the caller,
 * while the price package type and the isFromCibn flag are fixed. buildParams adds all five to the
 * BaseParams request. Only when BrowserUtils reports a device key does it also add that key and
 * device type 1.
 */
package com.letv.login.request.params;

import com.letv.core.util.BrowserUtils;
import com.letv.coresdk.http.params.HttpRequest;

public final class UserLoginParams extends BaseParams {
	private static final long serialVersionUID = -2209004387355937635L;

	private final String username;
	private final String usernameKey = "username";

	private final String loginTime;
	private final String loginTimeKey = "loginTime";

	private final int pricePackageType;
	private final String pricePackageTypeKey = "pricePackageType";

	private final boolean isFromCibn;
	private final String isFromCibnKey = "isFromCibn";

	private final String cntvMac;
	private final String cntvMacKey = "cntvMac";

	private final String deviceKeyKey = "deviceKey";
	private final String deviceTypeKey = "deviceType";
	private final int deviceTypeValue = 1;

	private HttpRequest params;

	public UserLoginParams(String username, String loginTime, String cntvMac) {
		this.username = username;
		this.loginTime = loginTime;
		// The only constructor fixes these at 0 and false, so every request sends the same two
		// values.
		this.pricePackageType = 0;
		this.isFromCibn = false;
		this.cntvMac = cntvMac;
	}

	@Override
	public HttpRequest buildParams() {
		this.params = super.buildParams();
		this.params.put(this.usernameKey, this.username);
		this.params.put(this.loginTimeKey, this.loginTime);
		this.params.put(this.pricePackageTypeKey, this.pricePackageType);
		this.params.put(this.isFromCibnKey, this.isFromCibn);
		this.params.put(this.cntvMacKey, this.cntvMac);
        // Unlike DeviceParams, which always sends them, these two device fields are left out when
        // no device key exists.
        if (BrowserUtils.hasDeviceKey()) {
            this.params.put(this.deviceKeyKey, BrowserUtils.getDeviceKey());
            this.params.put(this.deviceTypeKey, this.deviceTypeValue);
        }
		return this.params;
	}
}
