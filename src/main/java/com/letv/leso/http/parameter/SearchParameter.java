package com.letv.leso.http.parameter;

import com.letv.core.util.StringUtils;
import com.letv.coresdk.http.params.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchParameter extends LesoBaseParameter {
	
	private HttpRequest mParameter;
	private static final String DEFAULT_DT_VALUE = "1,2";
	private static final String DT = "dt";//(ps:类型), 可多选, 例如: 1,2
	private static final String PAGE = "page";//(ps:结果页)
	private static final String PAGE_SIZE = "pageSize";//(ps:每页结果数)
	private static final String CATEGORY_ID = "categoryId";//(ps:筛选条件)
	private static final String KEY_NAME = "keyName";
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -3610116704376415184L;
	private String mKeyName;
	private String mDt;
	private int mPage;
	private int mPageSize;
	private String mCategoryId;
	
	/**
	 * Leaves every field unset: keyName, dt and categoryId go out null, page and pageSize go out
	 * as 0, and the 1,2 default for dt is not applied.
	 */
	public SearchParameter () {
	    super();
	}
	
	/**
	 * 
	 * @param keyName
	 *            搜索关键字
	 * @param dt
	 *            类型, 可多选, 例如: 1,2; 为空时用 1,2
	 * @param page
	 *            结果页
	 * @param pagesize
	 *            每页结果数
	 * @param categoryid
	 *            筛选条件
	 */
    public SearchParameter(String keyName, String dt, int page, int pagesize, String categoryid) {
        mKeyName  = keyName;
        // When dt is empty it falls back to 1,2, so requests built through this constructor always
        // send a dt value.
        if (StringUtils.isEmpty(dt)) {
            mDt = DEFAULT_DT_VALUE;
        } else {
            mDt = dt;
        }
        mPage = page;
        mPageSize = pagesize;
        mCategoryId = categoryid;
    }

	@Override
	public HttpRequest combineParams() {
		mParameter = super.combineParams();
        // The keyword goes into the URL, so it is URL-encoded (spaces, stroke signs, any script).
        try {
            mParameter.put(KEY_NAME, mKeyName == null ? null : URLEncoder.encode(mKeyName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            mParameter.put(KEY_NAME, mKeyName);
        }
        mParameter.put(DT, mDt);
        mParameter.put(PAGE, mPage);
        mParameter.put(PAGE_SIZE, mPageSize);
        mParameter.put(CATEGORY_ID, mCategoryId);
        return mParameter;
	}

}
