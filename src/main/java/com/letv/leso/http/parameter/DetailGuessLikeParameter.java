/*
 * Builds the query for a guess-you-like list tied to one album. The shared base parameters come
 * first, then album id, count, terminal brand, terminal series, broadcast id and a client value.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.params.HttpRequest;

/**
 * 
 * @ClassName DetailGuessLikeParameter
 */
public class DetailGuessLikeParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String AID = "albumId";
	private final String NUM = "num";
	private final String TERMINALBRAND = "terminalBrand";
	private final String TERMINALSERIES = "terminalSeries";
	private final String BROADCASTID = "broadcastId";
	private final String CLIENT = "client";
	private final String AID_VALUE;
	private final String NUM_VALUE;
	private HttpRequest mParameter;

	public DetailGuessLikeParameter( String aid, String num) {
		AID_VALUE = aid;
		NUM_VALUE = num;
	}

	@Override
	public HttpRequest combineParams() {
		// Brand, series and broadcast id are read from TerminalUtils and BrowserUtils on every
		// call, not stored when the object is built. The client value is always the literal
		// "android". The album id and count go in as the strings the caller gave.
		mParameter = super.combineParams();
		mParameter.put(AID, AID_VALUE);
		mParameter.put(NUM, NUM_VALUE);
		mParameter.put(TERMINALBRAND, TerminalUtils.getTerminalBrand());
		mParameter.put(TERMINALSERIES, BrowserUtils.getTerminalSeries());
		mParameter.put(BROADCASTID, TerminalUtils.getBroadcastId());
		mParameter.put(CLIENT, "android");
        return mParameter;
	}

}
