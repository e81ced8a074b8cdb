/*
 * Builds the parameters for a detail web-info request: the shared base set plus an album id under
 * "aid" and a site under "site", both passed in as strings.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

/**
 * 
 * @ClassName DetailWebInfoParameter
 */
public class DetailWebInfoParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String AID = "aid";
	private final String SITE = "site";
	private final String AID_VALUE;
	private final String SITE_VALUE;
	private HttpRequest mParameter;

	public DetailWebInfoParameter(String aid,String site) {
		AID_VALUE = aid;
		SITE_VALUE = site;
	}

	@Override
	public HttpRequest combineParams() {
		// Both values go in exactly as given to the constructor, with no check or encoding.
		mParameter = super.combineParams();
		mParameter.put(AID, AID_VALUE);
		mParameter.put(SITE, SITE_VALUE);
        return mParameter;
	}

}
