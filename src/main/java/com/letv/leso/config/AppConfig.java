/*
 * Holds app-wide settings read from the bundled asset AppConfig.json and exposes them only through
 * static getters. Every getter goes through instance(), which builds the single object on first
 * use. Building it runs loadConfig, which reads the whole asset into a string and then overwrites
 * the field defaults from the JSON keys. If the asset can't be read or is blank, the defaults
 * declared on the fields stay. Domains, country code and default input method have no default, so
 * they then stay null.
 */
package com.letv.leso.config;

import android.content.res.AssetManager;

import com.letv.core.util.BrowserUtils;
import com.letv.core.util.CommonUtils;
import com.letv.core.util.IoUtils;
import com.letv.core.util.StringUtils;
import com.letv.core.util.TerminalUtils;
import com.letv.leso.LesoApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig {
    private static AppConfig instance;
    private static int initState = -1;

    private String appName = "leso";

    private String bsChannel = "_";
    private String terminalBrand = "letv";
    private String terminalApplication = "1001";
    private String client = "android";
    private boolean useLinkShell = false;
    private String commonDomain;
    private String staticDomain;
    private String reportDomain;
    private String countryCode;

    /**
     * Semicolon-separated list, split by getCommonIps; the empty default gives a one-element array
     * holding an empty string, because "".split(";") returns [""].
     */
    private String commonIps = "";
    private String commonStaticIps = "";

    //部分功能开关
    private boolean supportStrokeInput = false;
    private boolean supportVoiceInput = false;
    private boolean supportSelectVideoSource = false;
    private boolean usingLowerCase = false;
    private boolean defineBtnEnabled = true;
    private String defaultInputMethod;

    private AppConfig() {
        this.loadConfig();
    }

    public static String getBsChannel() {
        return StringUtils.normalize(instance().bsChannel);
    }

    public static String getTerminalBrand() {
        // In browser mode the brand comes from TerminalUtils, so the configured terminalBrand is
        // ignored there.
        return BrowserUtils.isBrowserMode() ? TerminalUtils.getTerminalBrand() : instance().terminalBrand;
    }

    public static String getTerminalApplication() {
        return instance().terminalApplication;
    }

    public static String getClient() {
        return instance().client;
    }


    public static String getCommonDomain() {
        return instance().commonDomain;
    }

    public static String getStaticDomain() {
        return instance().staticDomain;
    }

    public static String getReportDomain() {
        return instance().reportDomain;
    }

    public static String getAppName() {
        return instance().appName;
    }

    public static String getCountryCode() {
        return instance().countryCode;
    }

    public static String[] getCommonIps() {
        // Trailing separators produce no empty entries, since split drops trailing empty strings:
        // "a;b;" gives ["a", "b"] before CommonUtils.shuffle is applied.
        String[] array = instance().commonIps.split(";");
        return CommonUtils.shuffle(array);
    }

    public static String[] getCommonStaticIps() {
        String[] array = instance().commonStaticIps.split(";");
        return CommonUtils.shuffle(array);
    }

    //是否支持笔划输入
    public static boolean isSupportStrokeInput() {
        return instance().supportStrokeInput;
    }

    //是否支持语音输入
    public static boolean isSupportVoiceInput() {
        return instance().supportVoiceInput;
    }

    //是否允许选择视频源
    public static boolean isSupportSelectVideoSource() {
        return instance().supportSelectVideoSource;
    }

    //是否使用小写
    public static boolean isUsingLowerCase() {
        return instance().usingLowerCase;
    }

    //“定制按钮”的展示
    public static boolean isDefineBtnEnabled() {
        return instance().defineBtnEnabled;
    }

    /**
     * 获取默认的键盘
     */
    public static String getDefaultInputMethod() {
        return instance().defaultInputMethod;
    }

    private void loadConfig() {
        InputStream in = null;
        ByteArrayOutputStream bout = null;
        String config = null;
        try {
            AssetManager am = LesoApplication.getInstance().getAssets();
            in = am.open("AppConfig.json");
            bout = new ByteArrayOutputStream();
            int ch;
            // Copies the asset one byte at a time; bout.toString() then decodes the bytes with the
            // platform default charset.
            while ((ch = in.read()) != -1) {
                bout.write(ch);
            }
            config = bout.toString();
            bout.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bout);
            IoUtils.closeQuietly(in);
        }

        try {
            // config is still null when the asset failed to open or read, so this check skips
            // parsing and keeps the field defaults.
            if (!CommonUtils.isBlank(config)) {
                JSONObject json = new JSONObject(config);
                // getString and getBoolean throw JSONException for a missing key, and the catch is
                // outside the block. Parsing therefore stops at the first missing key: fields
                // assigned before it keep the new values, and later ones keep their defaults.
                bsChannel = json.getString("bsChannel");
                terminalBrand = json.getString("terminalBrand");
                appName = json.getString("appName");
                terminalApplication = json.getString("terminalApplication");
                client = json.getString("client");
                useLinkShell = json.getBoolean("isUseLinkShell");
                commonDomain = json.getString("commonDomain");
                staticDomain = json.getString("staticDomain");
                reportDomain = json.getString("reportDomain");

                commonIps = json.getString("commonIps");
                commonStaticIps = json.getString("commonStaticIps");

                countryCode = json.getString("countryCode");

                //笔划输入法
                supportStrokeInput = json.getBoolean("supportStrokeInput");
                supportVoiceInput = json.getBoolean("supportVoiceInput");
                supportSelectVideoSource = json.getBoolean("supportSelectVideoSource");
                usingLowerCase = json.getBoolean("usingLowerCase");

                defineBtnEnabled = json.getBoolean("isDefineBtnEnabled");
                defaultInputMethod = json.getString("defaultInputMethod");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized, so concurrent first calls still create one instance, and loadConfig runs
     * inside the lock on that first call.
     */
    private static synchronized AppConfig instance() {
        if (null == AppConfig.instance) {
            AppConfig.instance = new AppConfig();
        }
        return instance;
    }
}
