package com.letv.leso.util;

import com.letv.core.util.AppContext;
import com.letv.core.util.SystemUtil;
import com.letv.pp.func.Func;

/**
 * Which other apps are installed: the TV player app (com.media.tv or com.letv.tv) and the browser.
 */
public final class InstalledAppUtils {
    private static final String[] tvPackages = { "com.media.tv", "com.letv.tv" };

    private InstalledAppUtils() {
    }

    public static boolean isPackageInstalled(String packageName) {
        return Func.IsInstallPackage(AppContext.getContext(), packageName);
    }

    public static boolean isTvAppInstalled() {
        return getTvPackage() != null;
    }

    /**
     * The version code of the installed TV player app, 0 when none is installed.
     */
    public static int getInstalledVersion() {
        String tvPackage = getTvPackage();
        return tvPackage == null ? 0 : SystemUtil.getVersionCodeOf(AppContext.getContext(), tvPackage);
    }

    private static String getTvPackage() {
        for (String tvPackage : tvPackages) {
            if (isPackageInstalled(tvPackage)) {
                return tvPackage;
            }
        }
        return null;
    }
}
