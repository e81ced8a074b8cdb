package com.letv.core.util;

import android.os.Build;

import java.util.UUID;

/**
 * Identity of this terminal: the server-issued activation ids are kept in the preferences, the rest
 * comes from the device.
 */
public final class TerminalUtils {
    private static final String KEY_IDENTIFY_CODE = "terminal_identify_code";
    private static final String KEY_TERMINAL_UUID = "terminal_uuid";
    private static final String BROADCAST_ID_PROPERTY = "ro.letv.broadcastid";
    private static final String SSO_MESSAGE_PROPERTY = "ro.letv.sso.message";

    private TerminalUtils() {
    }

    public static String getIdentifyCode() {
        return SharedPreferencesManager.getString(KEY_IDENTIFY_CODE, "");
    }

    public static void setIdentifyCode(String code) {
        SharedPreferencesManager.putString(KEY_IDENTIFY_CODE, code);
    }

    public static String getTerminalUuid() {
        return SharedPreferencesManager.getString(KEY_TERMINAL_UUID, "");
    }

    public static void setTerminalUuid(String uuid) {
        SharedPreferencesManager.putString(KEY_TERMINAL_UUID, uuid);
    }

    /** Stable per device: the same brand, user agent and MAC always give the same id. */
    public static String getClientUuid(String brand, String ua, String mac) {
        String seed = brand + "|" + ua + "|" + mac;
        return UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
    }

    public static String getTerminalBrand() {
        return Build.BRAND;
    }

    public static String getTerminalName() {
        return Build.MODEL;
    }

    public static String getBroadcastId() {
        return SystemUtil.getSystemProperty(BROADCAST_ID_PROPERTY);
    }

    public static String getSsoMessage() {
        return SystemUtil.getSystemProperty(SSO_MESSAGE_PROPERTY);
    }
}
