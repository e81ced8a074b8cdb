/*
 * Request parameters that add the device key from BrowserUtils and a device type of 1 to whatever
 * BaseParams builds. Each buildParams call rebuilds the request and keeps the result in the params
 * field, replacing the previous one.
 */
package com.letv.login.request.params;

import com.letv.core.util.BrowserUtils;
import com.letv.coresdk.http.params.HttpRequest;

public final class DeviceParams extends BaseParams {
	private static final long serialVersionUID = 1L;

	private final String deviceKeyKey = "deviceKey";
	private final String deviceTypeKey = "deviceType";
	private final int deviceTypeValue = 1;

	private HttpRequest params;

	@Override
	public HttpRequest buildParams() {
		this.params = super.buildParams();
		this.params.put(this.deviceKeyKey, BrowserUtils.getDeviceKey());
		this.params.put(this.deviceTypeKey, this.deviceTypeValue);
		return this.params;
	}
}
