/*
 * Builds search-by-video parameters for one album: the shared base set plus album id, count,
 * terminal brand, series, broadcast id and client.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.params.HttpRequest;

/**
 * 
 * @ClassName SearchVideoByVideoParameter
 */
public class SearchVideoByVideoParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String ALBUMID = "albumId";
	private final String NUM = "num";
	private final String TERMINALBRAND = "terminalBrand";
	private final String TERMINALSERIES = "terminalSeries";
	private final String BROADCASTID = "broadcastId";
	private final String CLIENT = "client";
	
	private final String ALBUMID_VALUE;
	private final String NUM_VALUE;
	private final String TERMINALBRAND_VALUE;
	private final String TERMINALSERIES_VALUE;
	private final String BROADCASTID_VALUE;
	private final String CLIENT_VALUE;
	private HttpRequest mParameter;

	/**
	 * Terminal brand, series and broadcast id are read once here and reused on every combineParams
	 * call. DetailGuessLikeParameter reads them on each call instead.
	 */
	public SearchVideoByVideoParameter(String albumId, String num) {
		ALBUMID_VALUE = albumId;
		NUM_VALUE = num;
		TERMINALBRAND_VALUE = TerminalUtils.getTerminalBrand();
		TERMINALSERIES_VALUE = BrowserUtils.getTerminalSeries();
		BROADCASTID_VALUE = TerminalUtils.getBroadcastId();
		// The client is always "android".
		CLIENT_VALUE = "android";
	}

	@Override
	public HttpRequest combineParams() {
		mParameter = super.combineParams();
		mParameter.put(ALBUMID, ALBUMID_VALUE);
		mParameter.put(NUM, NUM_VALUE);
		mParameter.put(TERMINALBRAND, TERMINALBRAND_VALUE);
		mParameter.put(TERMINALSERIES, TERMINALSERIES_VALUE);
		mParameter.put(BROADCASTID, BROADCASTID_VALUE);
		mParameter.put(CLIENT, CLIENT_VALUE);

        return mParameter;
	}

}
