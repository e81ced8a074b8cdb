/*
 * Builds the query for a list request about a named person: on top of the base class's parameters
 * it adds a key made from the device and the user, the URL-encoded name, and a category and data
 * type, with session, page number and page size fixed when the object is made.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StarWorksListParameter extends LesoBaseParameter {

	private static final long serialVersionUID = 8097708323814296725L;

	private static final String KEY_LC = "lc";

	private static final String KEY_NAME = "name";

	private static final String KEY_SESSION = "session";

	private static final String KEY_NUM = "num";

	private static final String KEY_PS = "ps";

	private static final String KEY_CATEGORY = "category";

	private static final String KEY_DATA_TYPE = "dataType";

	private final String mName;

	private final String mSession;

	private final int mNum;

	private final int mPs;

	private final String mCategory;

	private final String mDataType;

	private HttpRequest mParameter;

	/**
	 * Session is always empty, num is always 1 and ps is always 200; only name, category and
	 * dataType come from the caller.
	 */
	public StarWorksListParameter(String name, String category, String dataType) {
		mName = name;
		mSession = "";
		mNum = 1;
		mPs = 200;
		mCategory = category;
		mDataType = dataType;
	}

	@Override
    public HttpRequest combineParams() {
		String uid = LoginManager.getUid();
		if (StringUtils.isEmpty(uid)) {
			uid = "";
		}
		mParameter = super.combineParams();
		try {
			// lc joins the MAC address and the uid with an underscore before encoding. With MAC
			// "aa:bb" and nobody logged in, uid is empty, so the value is "aa:bb_", which is sent
			// as "aa%3Abb_". If encoding throws here, every later put in this block is skipped.
			mParameter.put(KEY_LC, URLEncoder.encode(new StringBuilder().append(SystemUtil.getMacAddress()).append("_").append(uid).toString(), "UTF-8"));
			mParameter.put(KEY_NAME, URLEncoder.encode(mName, "UTF-8"));
			mParameter.put(KEY_SESSION, mSession);
			mParameter.put(KEY_NUM, mNum);
			mParameter.put(KEY_PS, mPs);
			mParameter.put(KEY_CATEGORY, mCategory);
			mParameter.put(KEY_DATA_TYPE, mDataType);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    return mParameter;
    }

}
