/*
 * Receives the answer to the client-settings request and stores its data on the owning manager,
 * which reads it when asked for a site's user agent or autoplay flag.
 */
package com.letv.leso.util;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.GlobalConfigBean;

/**
 * Keeps the client settings; a failed request leaves the defaults.
 */
final class GlobalConfigCallback implements ResponseCallback {
    final GlobalConfigManager owner;

    GlobalConfigCallback(GlobalConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(int code, String msg, String errorCode, Object result) {
        // A nonzero code or another result type leaves the earlier config in place.
        if (code == 0 && result instanceof CommonResponse) {
            owner.config = (GlobalConfigBean) ((CommonResponse) result).getData();
        }
    }
}
