/*
 * Holds the device and app values sent with every request, and builds the shared parameter map
 * that each subclass extends. init fills static fields once for the whole process. Each
 * combineParams call copies those fields into a new map and adds the current login uid,
 * URL-encoded. Subclasses call super.combineParams() first and add their own keys to the map it
 * returns, so init must run before any request is built.
 */
package com.letv.leso.http.parameter;

import com.letv.core.util.AppContext;
import com.letv.core.util.BrowserUtils;
import com.letv.core.util.LanguageCodeUtil;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.params.HttpRequest;
import com.letv.login.manager.LoginManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LesoBaseParameter extends HttpRequest {

    private static final long serialVersionUID = -2838364931712615122L;

    /**
     * All ten static fields stay null until init runs, and every instance shares them.
     */
    private static String macAddress;
    private static String languageCode;
    private static String countryCode;
    private static String bsChannel;
    private static String installVersion;
    private static String broadcastId;
    private static String deviceName;
    private static String terminalUnique;
    private static String terminalSeries;
    private static String terminalApplication;

    private static final String PH_VALUE = "-121";
    private static final String LANGUAGECODE = "langcode";
    private static final String COUNTRYCODE = "wcode";
    private static final String BSCHANNEL = "bsChannel";
    private static final String INSTALLVERSION = "installVersion";
    private static final String BROADCAST_ID = "broadcastId";
    private static final String KEY_PH = "ph";
	private static final String KEY_FROM = "from";
	private static final String KEY_UID = "uid";
	private static final String KEY_USER_FLAG = "userFlag";
	private static final String TERMINALSERIES = "terminalSeries";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
	private static final String MAC = "mac";

    /**
     * Captures the country code, app name and channel from the caller. Language, version,
     * broadcast id, device type, MAC address and terminal series are read from the system once
     * here. Calling init again overwrites all of them for every later request.
     */
    public static void init(String countrycode, String terminalApplication, String channel) {
        countryCode = countrycode;
        languageCode = LanguageCodeUtil.getLanguageCode();
        bsChannel = channel;
        installVersion = SystemUtil.getVersionName(AppContext.getContext());
        broadcastId = TerminalUtils.getBroadcastId();
        deviceName = BrowserUtils.getDeviceType().name();
        // terminalUnique and macAddress both come from getMacAddress. They are sent under "mac"
        // and "userFlag".
        terminalUnique = SystemUtil.getMacAddress();
        terminalSeries = BrowserUtils.getTerminalSeries();
        macAddress = SystemUtil.getMacAddress();
        LesoBaseParameter.terminalApplication=terminalApplication;
    }

    public HttpRequest combineParams() {
        // Builds a new object instead of filling this one, so any entries put on the receiving
        // instance are not part of the result.
        LesoBaseParameter parameter = new LesoBaseParameter();
        parameter.put(KEY_FROM, deviceName);
        parameter.put(KEY_USER_FLAG, macAddress);
        parameter.put(KEY_PH, PH_VALUE);
        parameter.put(COUNTRYCODE, countryCode);
        parameter.put(LANGUAGECODE, languageCode);
        parameter.put(TERMINAL_APPLICATION, terminalApplication);
        parameter.put(INSTALLVERSION, installVersion);
        parameter.put(MAC, terminalUnique);
        parameter.put(TERMINALSERIES, terminalSeries);
        parameter.put(BSCHANNEL, bsChannel);
        parameter.put(BROADCAST_ID, broadcastId);
		// The uid is read on every call, not in init, so a login or logout shows up in the next
		// request.
		String uid = LoginManager.getUid();
		if (StringUtils.isEmpty(uid)) {
			uid = "";
		}
		try {
			// An empty or missing uid is encoded as "" and still sent. For example, a plain uid
			// "12345" stays "12345".
			String encodeUid = URLEncoder.encode(uid, "UTF-8");
			parameter.put(KEY_UID, encodeUid);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return parameter;
    }
}
