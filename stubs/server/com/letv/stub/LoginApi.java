package com.letv.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the sign-in service (accounts, QR code login, tokens, account details and device
 * binding), which can't be had. The accounts and the bound devices are those of login.json. A QR
 * code counts as scanned only once a run or test calls {@link #scan(String, String)}.
 */
public final class LoginApi {
    private static final JSONObject data = Data.json("login.json");
    private static final AtomicInteger codeCounter = new AtomicInteger();

    /** Issued QR codes (app codes and WeChat codes) and the account that scanned each, "" before. */
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    /** Issued tokens and their account's username. */
    private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

    private LoginApi() {
    }

    static void register(BackendServer server) {
        server.route("/iptv/api/v2/user/createQRCode.json", request -> Answer.ok(newCode("AQ")));
        server.route("/iptv/api/v2/user/createWXCode.json",
                request -> Answer.ok(BackendServer.BASE + "wx/qrcode/" + newCode("WX")));
        server.route("/iptv/api/v2/user/checkQRCode.json", LoginApi::checkQrCode);
        server.route("/iptv/api/v2/user/login.json", LoginApi::login);
        server.route("/iptv/api/v2/user/tokenLogin.json", LoginApi::tokenLogin);
        server.route("/iptv/api/new/user/account/getUserAccount.json", LoginApi::userAccount);
        server.route("/iptv/api/new/vip/devicebind/getDeviceBindInfo.json", LoginApi::deviceBindInfo);
    }

    /**
     * The phone side of a QR login: the account with this username scans code (an app code, or the
     * code after "qrcode/" in a WeChat URL). Returns false for an unknown code or account.
     */
    public static boolean scan(String code, String username) {
        if (!codes.containsKey(code) || account(username) == null) {
            return false;
        }
        codes.put(code, username);
        return true;
    }

    private static String newCode(String prefix) {
        String code = prefix + Integer.toHexString(codeCounter.incrementAndGet() + 0x10000)
                + UUID.randomUUID().toString().substring(0, 8);
        codes.put(code, "");
        return code;
    }

    /** A scanned code logs its account in once; before the scan the check fails. */
    static Answer checkQrCode(BackendServer.Request request) {
        String code = request.param("qrCode");
        String username = codes.get(code);
        if (username == null) {
            return Answer.fail("The QR code is invalid or has expired", "1010");
        }
        if (username.isEmpty()) {
            return Answer.fail("The QR code has not been scanned yet", "1011");
        }
        codes.remove(code);
        return Answer.ok(session(account(username)));
    }

    static Answer login(BackendServer.Request request) {
        JSONObject account = account(request.param("loginName"));
        if (account == null) {
            return Answer.fail("The account does not exist", "1001");
        }
        if (!account.getString("password").equals(request.param("password"))) {
            return Answer.fail("The password is wrong", "1002");
        }
        return Answer.ok(session(account));
    }

    /** Only tokens this stand-in issued log in, for their own account; others have expired (1021). */
    static Answer tokenLogin(BackendServer.Request request) {
        String token = request.param("token");
        String username = tokens.get(token);
        JSONObject account = username == null ? null : account(username);
        if (account == null || !account.getString("uid").equals(request.param("uid"))) {
            return Answer.fail("The login has expired, please log in again", "1021");
        }
        Map<String, Object> user = user(account);
        user.put("token", token);
        return Answer.ok(user);
    }

    static Answer userAccount(BackendServer.Request request) {
        JSONObject account = account(request.param("username"));
        if (account == null) {
            return Answer.fail("The account does not exist", "1001");
        }
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("username", account.getString("username"));
        info.put("displayUsername", account.getString("nickName"));
        info.put("nickName", account.getString("nickName"));
        info.put("picture", account.getString("picture"));
        info.put("validDate", account.getString("validDate"));
        info.put("letvPoint", account.getIntValue("letvPoint"));
        info.put("hasBindOtherDevice", account.getIntValue("hasBindOtherDevice"));
        return Answer.ok(info);
    }

    /** first 1 = the device is bound, second = its months; unknown devices are unbound. */
    static Answer deviceBindInfo(BackendServer.Request request) {
        JSONObject binds = data.getJSONObject("deviceBinds");
        String deviceKey = request.param("deviceKey");
        Map<String, Object> pair = new LinkedHashMap<String, Object>();
        pair.put("first", binds.containsKey(deviceKey) ? 1 : 0);
        pair.put("second", binds.containsKey(deviceKey) ? binds.getIntValue(deviceKey) : 0);
        return Answer.ok(pair);
    }

    /** The user of a new login, with a new token. */
    private static Map<String, Object> session(JSONObject account) {
        String token = "TK" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.getString("username"));
        Map<String, Object> user = user(account);
        user.put("token", token);
        return user;
    }

    private static Map<String, Object> user(JSONObject account) {
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        user.put("username", account.getString("username"));
        user.put("uid", account.getString("uid"));
        user.put("loginTime", String.valueOf(System.currentTimeMillis()));
        return user;
    }

    private static JSONObject account(String username) {
        for (Object item : data.getJSONArray("accounts")) {
            JSONObject account = (JSONObject) item;
            if (account.getString("username").equals(username)) {
                return account;
            }
        }
        return null;
    }
}
