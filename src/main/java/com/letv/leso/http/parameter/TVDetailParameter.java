/*
 * Builds the query parameters for a channel's program schedule. The constructor stores the date,
 * channel name and rate, and combineParams adds them under the keys "date", "channelName" and
 * "rate" to the parameters produced by LesoBaseParameter.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

/**
 * 查询频道节目单
 */
public class TVDetailParameter extends LesoBaseParameter {
    private HttpRequest mParameter;
    private final String DATE_VALUE;
    private final String NAME_VALUE;
    private final String RATE_VALUE;
    private static final String DATE = "date";
    private static final String CHANNEL_NAME = "channelName";
    private static final String RATE = "rate";
    private static final long serialVersionUID = -5634844965364632935L;

    /**
     * @param date        日期
     * @param channelName 频道名称
     * @param rate        收视率
     */
    public TVDetailParameter(String date, String channelName, String rate) {
        this.DATE_VALUE = date;
        this.NAME_VALUE = channelName;
        this.RATE_VALUE = rate;
    }

    @Override
    public HttpRequest combineParams() {
        // Each call starts again from the superclass result and stores it in mParameter before
        // returning it.
        mParameter = super.combineParams();
        mParameter.put(DATE, DATE_VALUE);
        mParameter.put(CHANNEL_NAME, NAME_VALUE);
        mParameter.put(RATE, RATE_VALUE);
        return mParameter;
    }

}
