package com.letv.leso.util;

import android.content.Context;
import android.widget.Toast;

import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.leso.StringRes;
import com.letv.leso.listener.SimpleListener;
import com.letv.leso.view.CustomToast;

/**
 * Tells the user that a request failed (no network, or no usable answer), then runs the caller's
 * follow-up.
 */
public final class PromptToast {
    private PromptToast() {
    }

    public static void showPrompt(Context context, int code, SimpleListener listener) {
        int message = code == LetvDataHull.NETWORK_ERROR ? StringRes.network_unavailable : StringRes.load_failed;
        CustomToast.makeTextFromResource(context, message, Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onAction();
        }
    }
}
