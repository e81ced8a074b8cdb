/*
 * Builds the parameters for a card detail request: the shared base set plus an integer album id
 * under "aid" and an integer type under "type".
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

/**
 * 
 * @ClassName DetailParameter
 * @Description Card详情请求的参数
 */
public class DetailParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String AID = "aid";
	private final String TYPE = "type";
	private final int AID_VALUE;
	private final int TYPE_VALUE;
	private HttpRequest mParameter;

	public DetailParameter( int aid, int type) {
		AID_VALUE = aid;
		TYPE_VALUE = type;
	}

	@Override
	public HttpRequest combineParams() {
		// The base class builds a fresh map on each call, and the two ints are then added to it.
		mParameter = super.combineParams();
		mParameter.put(AID, AID_VALUE);
		mParameter.put(TYPE, TYPE_VALUE);
        return mParameter;
	}
	
}
