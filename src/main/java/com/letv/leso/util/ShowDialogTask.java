/*
 * Runnable that LoadingDialogs.show posts to the UI thread. It creates the loading dialog and
 * publishes it through the shared static field, which replaces any earlier dialog.
 */
package com.letv.leso.util;

import android.app.Activity;

import com.letv.leso.LayoutRes;
import com.letv.leso.view.LoadingDialog;

final class ShowDialogTask implements Runnable {
    private final Activity activity;
    private final String message;

    ShowDialogTask(final Activity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        LoadingDialogs.dialog = new LoadingDialog(this.activity);
        LoadingDialogs.dialog.show();
        LoadingDialogs.dialog.setContentView(LayoutRes.loading_dialog);
        // The message is set only after setContentView, so it goes into the loading layout on a
        // dialog that is already visible.
        LoadingDialogs.dialog.showMessage(this.message);
        if (LoadingDialogs.listeners.size() > 0) {
            for (LoadingDialogs.OnDialogShowingListener listener : LoadingDialogs.listeners) {
                LoadingDialog shown = LoadingDialogs.dialog;
            }
        }
    }
}
