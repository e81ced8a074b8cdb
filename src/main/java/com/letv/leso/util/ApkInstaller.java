/*
 * Hands the APK at the given path to the system package installer through a VIEW intent with the
 * package-archive MIME type. If starting that activity throws, the stack trace is printed and a
 * toast naming the path is shown.
 */
package com.letv.leso.util;

import android.content.Intent;
import android.net.Uri;

import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.leso.StringRes;
import com.letv.leso.view.CustomToast;

import java.io.File;

public final class ApkInstaller {
    public static void installApk(String path) {
        // An empty path does nothing at all: no intent is sent and no toast is shown.
        if (!StringUtils.isEmpty(path)) {
            File apkFile = new File(path);
            try {
                // make the package file readable by the system installer
                apkFile.setReadable(true, false);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.putExtra("install&start&param", 11);
                // This is the new-task flag, which is needed because the activity is started from
                // the application context rather than from an activity.
                intent.addFlags(268435456);
                AppContext.getContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                String message = AppContext.getContext().getString(StringRes.install_failed, path);
                CustomToast.makeTextWithDuration(AppContext.getContext(), message, 1).show();
            }
        }
    }
}
