/*
 * Builds detail web-site parameters: the shared base set plus "aid" and "type". Unlike
 * DetailWebParameter, both values here are strings.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class DetailWebSiteParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String AID = "aid";
	private final String TYPE = "type";
	private final String AID_VALUE;
	private final String TYPE_VALUE;
	private HttpRequest mParameter;

	public DetailWebSiteParameter(String aid,String type) {
		AID_VALUE = aid;
		TYPE_VALUE = type;
	}

	@Override
	public HttpRequest combineParams() {
		// Both strings go in as given, with no URL encoding.
		mParameter = super.combineParams();
		mParameter.put(AID, AID_VALUE);
		mParameter.put(TYPE, TYPE_VALUE);

        return mParameter;
	}

}
