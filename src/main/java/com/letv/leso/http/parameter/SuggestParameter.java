/*
 * Builds a suggestion query: fixed p and m values, a type chosen when the object is created, and
 * the URL-encoded keyword as q.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;
import com.letv.leso.search.SearchState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SuggestParameter extends LesoBaseParameter {

	private static final long serialVersionUID = -3610116704376415184L;

	private static final String TYPE_ALL = "all";

	private static final String TYPE_STROKE = "stroke";

	private static final String DEFAULT_P = "tv";

	private static final String DEFAULT_M = "name";

	private String mType = null;

	private static final String P = "p";

	private static final String T = "t";

	private static final String Q = "q";

	private static final String M = "m";

	private HttpRequest mParameter;

	private final String mQueryString;

	/**
	 * The type is read from SearchState only here, so a later change to the stroke setting does
	 * not affect an object that already exists.
	 */
	public SuggestParameter(String queryString) {
		if (mType == null) {
			mType = SearchState.isStrokeEnabled() ? TYPE_STROKE : TYPE_ALL;
		}
		mQueryString = queryString;
	}

	@Override
	public HttpRequest combineParams() {
		mParameter = super.combineParams();
		mParameter.put(P, DEFAULT_P);
		mParameter.put(T, mType);
		// The keyword goes into the URL, so it is URL-encoded (spaces, stroke signs, any script).
		try {
			mParameter.put(Q, URLEncoder.encode(mQueryString, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// If UTF-8 encoding fails, the raw keyword is sent, so q is never left out of the
			// request.
			mParameter.put(Q, mQueryString);
		}
		mParameter.put(M, DEFAULT_M);
		return mParameter;
	}

}
