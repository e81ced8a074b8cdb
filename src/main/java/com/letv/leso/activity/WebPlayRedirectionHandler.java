/*
 * Handler that carries out the redirection activity's decisions. Message 1000 opens
 * WebPlayActivity with the activity's intent, 1001 launches web play through WebPlayLauncher, and
 * 1002 turns a WebPlayModel into play keys or falls back. Messages that arrive after destroy are
 * ignored.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.letv.core.util.AppContext;
import com.letv.leso.model.WebPlayModel;
import com.letv.leso.util.WebPlayLauncher;

final class WebPlayRedirectionHandler extends Handler {
    final WebPlayRedirectionActivity activity;

    WebPlayRedirectionHandler(WebPlayRedirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (activity.destroyed)
            return;
        switch (message.what) {
            case 1000:
                Intent intent = activity.intent;
                // The component is cleared so the retargeted intent opens WebPlayActivity.
                // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is needed when starting from the
                // application context.
                intent.setComponent(null);
                intent.setClass(AppContext.getContext(), WebPlayActivity.class);
                intent.addFlags(0x10000000);
                AppContext.getContext().startActivity(intent);
                activity.finish();
                break;

            case 1001:
                WebPlayLauncher.launchWebPlay(activity.intent);
                activity.finish();
                break;

            case 1002:
                // Message 1002 must carry its WebPlayModel in obj.
                WebPlayModel webplaymodel = (WebPlayModel) message.obj;
                String as[] = WebPlayRedirectionActivity.buildPlayKeys(webplaymodel);
                if (as == null)
                    activity.scheduleWebFallback();
                else {
                    activity.intent.putExtra("web_play_key", as);
                    activity.isOpen();
                }
                break;
        }
        super.handleMessage(message);
    }
}
