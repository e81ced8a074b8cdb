/*
 * Builds hot-search parameters: the shared base set plus page, pageSize and categoryId, all taken
 * as ints fixed at construction.
 */
package com.letv.leso.http.parameter;

import com.letv.coresdk.http.params.HttpRequest;

public class HotSearchParameter extends LesoBaseParameter{
	
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -5634844965364632935L;
	private final String PAGE = "page";
	private final String PAGESIZE = "pageSize";
	private final String CATEGORYID = "categoryId";
	private final int PAGE_VALUE;
	private final int PAGESIZE_VALUE;
	private final int CATEGORYID_VALUE;
	private HttpRequest mParameter;

	public HotSearchParameter(int page,int pagesize,int categoryid) {
		PAGE_VALUE = page;
		PAGESIZE_VALUE = pagesize;
		CATEGORYID_VALUE = categoryid;
	}

	@Override
	public HttpRequest combineParams() {
		// The three ints are added after the base keys and are not range-checked. Page 0 or a
		// negative size is passed through as given.
		mParameter = super.combineParams();
		mParameter.put(PAGE, PAGE_VALUE);
		mParameter.put(PAGESIZE, PAGESIZE_VALUE);
		mParameter.put(CATEGORYID, CATEGORYID_VALUE);
        return mParameter;
	}

}
