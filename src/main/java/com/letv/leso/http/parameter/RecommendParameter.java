/*
 * Builds recommendation parameters: the shared base set plus a user id and a count of videos.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

/**
 * 
 * @ClassName: RecommendParameter
 * @Description: 获取推荐
 */
public class RecommendParameter extends LesoBaseParameter{
    
    /**
	 * 序列化
	 */
	private static final long serialVersionUID = -3610116704376415184L;
	
    private HttpRequest mParameter;
	private static final String USER_ID = "userId";//(ps:User id)
	private static final String NUMBER = "num";//(ps:videos number)
	
	private String mUserId;
	private int mNumber;

    /**
     * With this constructor mUserId stays null and mNumber stays 0, and those values are what
     * combineParams sends.
     */
    public RecommendParameter() {
        super();
    }

    public RecommendParameter(String userId, int number) {
        mUserId = userId;
        mNumber = number;
    }
    
    @Override
    public HttpRequest combineParams() {
        // The count is added as an int under "num", and the user id under "userId".
        mParameter = super.combineParams();
        mParameter.put(USER_ID, mUserId);
        mParameter.put(NUMBER, mNumber);
        return mParameter;
    }
}
