package com.letv.leso.http.parameter;

import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StarWorksInfoParameter extends LesoBaseParameter {

    /**
     * 序列化
     */
    private static final long serialVersionUID = -448239124182130427L;

    private static final String KEY_NAME = "name";
    private static final String KEY_LC = "lc";
    private static final String KEY_SESSION = "session";
    private static final String KEY_NUM = "num";
    private final String mName;
    private final String mSession;
    private final int mNum;

    private HttpRequest mParameter;

    /**
     * session is always empty and num is always 1, so only the name varies between requests.
     */
    public StarWorksInfoParameter(String name) {
        mName = name;
        mSession = "";
        mNum = 1;
    }

    @Override
    public HttpRequest combineParams() {
        String uid = LoginManager.getUid();
        if (StringUtils.isEmpty(uid)) {
            uid = "";
        }
        mParameter = super.combineParams();
        StringBuilder sb = new StringBuilder();
        // lc is the MAC address and uid joined by an underscore, then URL-encoded, and so is the
        // name. name, session and num are put in the same try, so an encoding failure would drop
        // them too.
        try {
            sb.append(SystemUtil.getMacAddress());
            sb.append("_");
            sb.append(uid);
            String encodeValue = URLEncoder.encode(sb.toString(), "UTF-8");
            mParameter.put(KEY_LC, encodeValue);
            mParameter.put(KEY_NAME, URLEncoder.encode(mName, "UTF-8"));
            mParameter.put(KEY_SESSION, mSession);
            mParameter.put(KEY_NUM, mNum);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mParameter;
    }

}
