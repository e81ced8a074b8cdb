package com.letv.core.util;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;

import java.util.Locale;

/**
 * Device checks: which TV model this is, and whether the app runs on its own TV system (with the
 * TV launcher) or as a plain app in "browser mode".
 */
public final class BrowserUtils {
    private static final String LAUNCHER_PACKAGE = "com.letv.t2.launcher";
    private static final String DEVICE_KEY_PROPERTY = "ro.letv.devicekey";
    private static final String UI_VERSION_PROPERTY = "ro.letv.ui";
    private static DeviceType deviceType;

    private BrowserUtils() {
    }

    /** The model is read from Build.MODEL; the longest matching model name wins (C1S over C1). */
    public static synchronized DeviceType getDeviceType() {
        if (deviceType == null) {
            String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase(Locale.US);
            DeviceType found = DeviceType.DEVICE_OTHER;
            for (DeviceType type : DeviceType.values()) {
                if (type != DeviceType.DEVICE_OTHER && model.contains(type.modelName())
                        && (found == DeviceType.DEVICE_OTHER || type.modelName().length() > found.modelName().length())) {
                    found = type;
                }
            }
            deviceType = found;
        }
        return deviceType;
    }

    public static boolean isTvDevice() {
        return getDeviceType() != DeviceType.DEVICE_OTHER;
    }

    public static boolean isOtherDevice() {
        return !isTvDevice();
    }

    /** Browser mode: the TV launcher is not installed, so channels open as web pages. */
    public static boolean isBrowserMode() {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(LAUNCHER_PACKAGE, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /** The TV models ship a browser app; on other devices web pages play in the app. */
    public static boolean isBrowserAvailable() {
        return isTvDevice();
    }

    /** Only the TV models activate through the bind action. */
    public static boolean isBindActivation() {
        return isTvDevice() && hasDeviceKey();
    }

    /** The browser is optional everywhere: the install prompt keeps its later and never buttons. */
    public static boolean isInstallRequired() {
        return false;
    }

    public static boolean isFixedSizeDevice() {
        DeviceType type = getDeviceType();
        return type == DeviceType.DEVICE_C1 || type == DeviceType.DEVICE_C1S || type == DeviceType.DEVICE_NEWC1S;
    }

    /** The vendor player parameters exist on the TV models only. */
    public static boolean isPlayerParamsDisabled() {
        return !isTvDevice();
    }

    public static UiVersion getUiVersion() {
        return SystemUtil.getSystemProperty(UI_VERSION_PROPERTY).startsWith("3") ? UiVersion.UIVERSION_30 : UiVersion.UIVERSION_20;
    }

    public static String getDeviceKey() {
        return SystemUtil.getSystemProperty(DEVICE_KEY_PROPERTY);
    }

    public static boolean hasDeviceKey() {
        return !StringUtils.isEmpty(getDeviceKey());
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public static String getTerminalSeries() {
        return Build.MODEL;
    }

    public static boolean isLeftKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public static boolean isRightKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
