/*
 * Builds detail-web parameters: the shared base set plus integer values under "aid" and "type",
 * added in that order.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class DetailWebParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String AID = "aid";
	private final String TYPE = "type";
	private final int AID_VALUE;
	private final int TYPE_VALUE;
	private HttpRequest mParameter;

	public DetailWebParameter(int aid,int type) {
		AID_VALUE = aid;
		TYPE_VALUE = type;
	}

	@Override
	public HttpRequest combineParams() {
		// Takes a fresh base map on each call, so calling this twice yields two separate maps.
		mParameter = super.combineParams();
		mParameter.put(AID, AID_VALUE);
		mParameter.put(TYPE, TYPE_VALUE);

        return mParameter;
	}

}
