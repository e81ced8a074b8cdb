/*
 * Builds sport-team parameters: the shared base set plus the given team id under "teamId", as a
 * string.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class SportTeamParameter extends LesoBaseParameter {
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String TEAM_ID = "teamId";
	private final String TEAM_ID_VALUE;
	private HttpRequest mParameter;

	public SportTeamParameter(String teamId) {
		TEAM_ID_VALUE = teamId;
	}

	@Override
	public HttpRequest combineParams() {
		mParameter = super.combineParams();
		mParameter.put(TEAM_ID, TEAM_ID_VALUE);

        return mParameter;
	}

}
