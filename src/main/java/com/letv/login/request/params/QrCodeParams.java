/*
 * Parameters carrying one QR code string, put under the key qrCode on the request built by
 * BaseParams. Each buildParams call replaces the stored params.
 */
package com.letv.login.request.params;

import com.letv.coresdk.http.params.HttpRequest;

public final class QrCodeParams extends BaseParams {
	private final String qrCode;
	private final String qrCodeKey = "qrCode";
	private HttpRequest params;

	public QrCodeParams(String qrCode) {
		this.qrCode = qrCode;
	}

	@Override
	public HttpRequest buildParams() {
		this.params = super.buildParams();
		this.params.put(this.qrCodeKey, this.qrCode);
		return this.params;
	}
}
