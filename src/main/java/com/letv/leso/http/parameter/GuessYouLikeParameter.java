/*
 * Builds guess-you-like parameters from a history string. It adds the shared base set, an "lc"
 * value made from the device MAC address and the login uid, the history, and a fixed count of 12.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GuessYouLikeParameter extends LesoBaseParameter{

    private static final String KEY_LC = "lc";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_NUM = "num";
    private static final int DEFAULT_NUM = 12;
    private final String mHistory;
    private HttpRequest mParameter;
    private static final long serialVersionUID = -221830620921388979L;
    public GuessYouLikeParameter(String history) {
        this.mHistory = history;
    }
    
    @Override
    public HttpRequest combineParams() {
        String uid = LoginManager.getUid();
        // A missing or empty login uid becomes "", so lc still ends in the separator.
        if (StringUtils.isEmpty(uid)) {
            uid = "";
        }
        mParameter = super.combineParams();
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(SystemUtil.getMacAddress());
            sb.append("_");
            sb.append(uid);
            // Example: MAC "00:11:22:33:44:55" with no uid gives "00:11:22:33:44:55_", which
            // encodes to "00%3A11%3A22%3A33%3A44%3A55_". UTF-8 is a charset every Java platform
            // must support.
            String encodeValue = URLEncoder.encode(sb.toString(), "UTF-8");
            mParameter.put(KEY_LC, encodeValue);
            mParameter.put(KEY_HISTORY, mHistory);
            // lc, history and num sit in the same try, so if encoding failed none of the three
            // would be added.
            mParameter.put(KEY_NUM, DEFAULT_NUM);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mParameter;
    }
}
