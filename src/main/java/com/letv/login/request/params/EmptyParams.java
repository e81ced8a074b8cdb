/*
 * Parameters that add nothing beyond BaseParams; buildParams returns the base request unchanged.
 */
package com.letv.login.request.params;

import com.letv.coresdk.http.params.HttpRequest;

public final class EmptyParams extends BaseParams {

	@Override
	public HttpRequest buildParams() {
		return super.buildParams();
	}
}
