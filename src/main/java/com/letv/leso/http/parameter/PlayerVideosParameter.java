/*
 * Builds player video-list parameters. It adds the shared base set, an "lc" value made from the
 * device MAC address and the login uid, an empty session, and the player id.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PlayerVideosParameter extends LesoBaseParameter {

    private static final long serialVersionUID = -448239124182130427L;

    private static final String KEY_ID = "id";
    private static final String KEY_LC = "lc";
    private static final String KEY_SESSION = "session";
    private final String mId;
    /**
     * session is always the empty string. No constructor or setter changes it.
     */
    private final String mSession = "";

    private HttpRequest mParameter;

    public PlayerVideosParameter(String id) {
        mId = id;
    }

    @Override
    public HttpRequest combineParams() {
		String uid = LoginManager.getUid();
		if (StringUtils.isEmpty(uid)) {
			uid = "";
		}
        mParameter = super.combineParams();
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(SystemUtil.getMacAddress());
            sb.append("_");
            sb.append(uid);
            // lc is MAC + "_" + uid, URL-encoded. With no login it ends in "_", for example
            // "00%3A11%3A22%3A33%3A44%3A55_".
            String encodeValue = URLEncoder.encode(sb.toString(), "UTF-8");
            mParameter.put(KEY_LC, encodeValue);
            mParameter.put(KEY_SESSION, mSession);
            // lc, session and id are added in the same try, so an encoding failure would leave all
            // three out.
            mParameter.put(KEY_ID, mId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mParameter;
    }

}
