/*
 * Holds the process-wide login entry point. A static initializer picks one LoginModel by device
 * type and, on non-other devices, registers receivers for activation results and system account
 * changes. Callers run initLogin to store the terminal name, channel and extras, set the
 * auto-login flags and start loginService.autoLogin(). Status, token, username and uid are then
 * read from the model's current UserInfo on each call, and observers attach to that same model.
 * Because the receivers are registered through AppContext while the class loads, that context must
 * exist before LoginManager is first used.
 */
package com.letv.login.manager;

import android.content.IntentFilter;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.AppContext;
import com.letv.core.util.BrowserUtils;
import com.letv.login.model.AccountLoginModel;
import com.letv.login.model.DeviceBindModel;
import com.letv.login.model.LoginModel;
import com.letv.login.model.OtherDevicesLoginModel;
import com.letv.login.process.LoginLogTag;
import com.letv.login.receiver.AccountChangeReceiver;
import com.letv.login.receiver.InvokeCallBackReceiver;

import java.util.Observer;

/**
 * Class LoginManager - manager the application login entrance, interface and state.
 */
public final class LoginManager {
    private static Integer cachedStatus = null;
    private static String terminalAppName = "";
    private static String bsChannel = "_";
    /**
     * Stays false: initLogin writes false here even while it turns on the two auto-login flags
     * below.
     */
    private static boolean needAutoLogin = false;
    private static String extraInfo = null;
    
    private static String[] extraArgs = null;

    /**
     * These are set together by initLogin and not cleared anywhere in this class, so after
     * initLogin all three getters report true.
     */
    private static boolean initialized = false;
    private static boolean autoLoginEnabled = false;
    private static boolean autoLoginPending = false;

    /**
     * Chosen once in the static block and not reassigned; every status, token and observer method
     * here delegates to it.
     */
    private static LoginModel loginService;

    static {
        // Only the account-model branch registers broadcast receivers; the other-device model gets
        // none.
        if (BrowserUtils.isOtherDevice()) {
            loginService = OtherDevicesLoginModel.getInstance();
            CriticalPathLogger.log(LoginLogTag.LoginProcess, "devicesType:OtherDeivces");
        } else {
            loginService = AccountLoginModel.getInstance();
            InvokeCallBackReceiver invokeReceiver = new InvokeCallBackReceiver();
            IntentFilter filter = new IntentFilter();
            // Only one activation action is listened for: the bind action when bind activation is
            // on, the plain one otherwise.
            if(BrowserUtils.isBindActivation()){
                filter.addAction("com.letv.action.activation.bind");
            }else{
                filter.addAction("com.letv.action.activation");
            }
            AppContext.getContext().registerReceiver(invokeReceiver, filter);
            // Account changes are watched only on non-other devices, which is what lets
            // AccountChangeReceiver cast the service to AccountLoginModel.
            AccountChangeReceiver changeReceiver = new AccountChangeReceiver();
            IntentFilter changeFilter = new IntentFilter("android.accounts.LOGIN_ACCOUNTS_CHANGED");
            AppContext.getContext().registerReceiver(changeReceiver, changeFilter);
            CriticalPathLogger.log(LoginLogTag.LoginProcess, "devicesType:LetvDevices");
        }
        
    }

    public static LoginModel getLoginService() {
        return loginService;
    }

    /**
     * Fields and flags are written before loginService.autoLogin() is called, so anything reading
     * them through the getters during that call sees the new values.
     */
    public static void initLogin(String terminalApplicationName, String bsChannel, String extraInfo, String[] extraArgs) {
        CriticalPathLogger.log(LoginLogTag.LoginProcess,
                "login init, sTerminalApplicationName=" + terminalApplicationName + ", sBsChannel=" + bsChannel
                        + ", isNeedAutoLogin=false");
        LoginManager.terminalAppName = terminalApplicationName;
        LoginManager.needAutoLogin = false;
        LoginManager.bsChannel = bsChannel;
        LoginManager.extraInfo = extraInfo;
        LoginManager.extraArgs = extraArgs;
        initialized = true;
        autoLoginEnabled = true;
        autoLoginPending = true;
        BrowserUtils.isBindActivation();
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "LoginUtils autoLogin begin");
        cachedStatus = null;
        loginService.autoLogin();
    }

    public static void addLoginObserver(Observer observer) {
        loginService.addObserver(observer);
    }

    public static String getExtraInfo() {
        return extraInfo;
    }

    public static void removeLoginObserver(Observer observer) {
        loginService.deleteObserver(observer);
    }
    
    public static String[] getExtraArgs() {
        return extraArgs;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }

    public static boolean isAutoLoginPending() {
        return autoLoginPending;
    }

    /**
     * Status 1 or 2 counts as logged in; the UserInfo default of -1, or any other value, does not.
     */
    public static boolean isLoggedIn() {
        return getLoginStatus() == 1 || getLoginStatus() == 2;
    }

    /**
     * Clears no state itself: it asks DeviceBindModel to refresh bind info, then calls
     * fetchAccountInfo with a null argument on the current model.
     */
    public static void logout() {
        DeviceBindModel.getInstance().fetchDeviceBindInfo();
        loginService.fetchAccountInfo(null);
    }

    /**
     * Read live from the model's UserInfo on every call, so these getters keep no copy of their
     * own.
     */
    public static int getLoginStatus() {
        return loginService.getUserInfo().getLoginStatus();
    }

    public static String getToken() {
        return loginService.getUserInfo().getToken();
    }

    public static String getUsername() {
        return loginService.getUserInfo().getUsername();
    }

    public static String getUid() {
        return loginService.getUserInfo().getUid();
    }

    public static String getTerminalAppName() {
        return terminalAppName;
    }

    public static String getBsChannel() {
        return bsChannel;
    }

    public static boolean isNeedAutoLogin() {
        return needAutoLogin;
    }
}
