/*
 * Handler for the web play activity that releases its web view on message 1001 or 1002. Code 1001
 * is what the chrome client posts a second after loading completes. Other codes are ignored.
 */
package com.letv.leso.activity;

import android.os.Handler;
import android.os.Message;

final class WebPlayHandler extends Handler {
    final WebPlayActivity activity;

    WebPlayHandler(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
            case 1002:
                WebPlayActivity.releaseWebView(this.activity);
                break;
        }
    }
}
