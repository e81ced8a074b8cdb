/*
 * Builds main-card parameters: the shared base set plus userId, cardId and num, all strings fixed
 * at construction.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class MainCardsParameter extends LesoBaseParameter {
	
    /**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
    private final String USERID_VALUE;
    private final String CARDID_VALUE;
    private final String NUM_VALUE;
    private static final String USER_ID = "userId";
    private static final String CARD_ID = "cardId";
    private static final String NUM = "num";
    private HttpRequest mParameter;
    
    public MainCardsParameter(String userid, String cardid, String num) {
        USERID_VALUE = userid;
        CARDID_VALUE = cardid;
        NUM_VALUE = num;
    }
    
    @Override
    public HttpRequest combineParams() {
        // The user id given here is sent as "userId" alongside the base set's own "uid". The two
        // are set separately and may differ.
        mParameter = super.combineParams();
        mParameter.put(USER_ID, USERID_VALUE);
        mParameter.put(CARD_ID, CARDID_VALUE);
        mParameter.put(NUM, NUM_VALUE);
        return mParameter;
    }
}
