/*
 * Keeps one shared loading dialog in static state. show() posts a ShowDialogTask to the activity's
 * UI thread, and that task creates the dialog and stores it here. dismiss() closes the dialog and
 * clears the field.
 */
package com.letv.leso.util;

import android.app.Activity;
import android.app.Dialog;

import com.letv.core.log.Logger;
import com.letv.leso.view.LoadingDialog;

import java.util.ArrayList;

public final class LoadingDialogs {
    /**
     * Told when the loading dialog is shown.
     */
    public interface OnDialogShowingListener {
    }

    private static Logger log;
    static ArrayList<OnDialogShowingListener> listeners;
    static LoadingDialog dialog;

    static {
        LoadingDialogs.log = new Logger("ProgressDialogUtils");
        LoadingDialogs.dialog = null;
        LoadingDialogs.listeners = new ArrayList<OnDialogShowingListener>();
    }

    public static Dialog show(final Activity activity, final String message) {
        // A new dialog is requested only when none is showing and the activity is not finishing,
        // so repeated calls while a dialog is visible do nothing.
        if ((LoadingDialogs.dialog == null || !LoadingDialogs.dialog.isShowing()) && activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new ShowDialogTask(activity, message));
        }
        // When called on the UI thread, runOnUiThread runs the task at once and the new dialog is
        // returned. From another thread the task is queued, so the earlier value, possibly null,
        // is returned.
        return LoadingDialogs.dialog;
    }

    public static void dismiss() {
        if (LoadingDialogs.dialog != null) {
            try {
                LoadingDialogs.dialog.dismiss();
                // Clearing the field lets the next show() build a fresh dialog. If dismiss throws,
                // the field keeps its value and the error is only logged.
                LoadingDialogs.dialog = null;
            } catch (Exception ex) {
                LoadingDialogs.log.error("dismiss dialog failed:" + ex.toString());
            }
        }
    }
}
