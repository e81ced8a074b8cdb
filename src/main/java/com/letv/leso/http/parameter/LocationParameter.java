/*
 * Location request parameters. It has no fields or arguments, so its map is just the shared base
 * set.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class LocationParameter extends LesoBaseParameter {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = 1L;

	private HttpRequest mParameter;

	public LocationParameter() {
	}

	@Override
	public HttpRequest combineParams() {
		mParameter = super.combineParams();
		return mParameter;
	}

}
