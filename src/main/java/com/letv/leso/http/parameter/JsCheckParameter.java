/*
 * Builds parameters for a JS check request: the shared base set plus the caller's version and a
 * fixed demandVersion.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

/**
 * 
 * @ClassName JsCheckParameter
 */
public class JsCheckParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String VERSION = "version";
	private final String DEMAND_VERSION = "demandVersion";
	/**
	 * The demandVersion sent is always "7", whatever version the caller passes.
	 */
	private final String DEMAND_VERSION_VALUE = "7";
	private final String VERSION_VALUE;
	private HttpRequest mParameter;

	public JsCheckParameter(String version) {
		VERSION_VALUE = version;
	}

	@Override
	public HttpRequest combineParams() {
		mParameter = super.combineParams();
		mParameter.put(VERSION, VERSION_VALUE);
		mParameter.put(DEMAND_VERSION, DEMAND_VERSION_VALUE);

        return mParameter;
	}
	
}
