/*
 * Shows the network-unavailable toast from its string resource, with duration argument 0.
 */
package com.letv.leso.util;

import com.letv.core.util.AppContext;
import com.letv.leso.StringRes;
import com.letv.leso.view.CustomToast;

public final class ToastHelper {
    public static void showNoNetworkToast() {
        CustomToast.makeTextFromResource(AppContext.getContext(), StringRes.network_unavailable, 0).show();
    }
}
