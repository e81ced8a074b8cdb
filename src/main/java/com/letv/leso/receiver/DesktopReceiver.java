/*
 * Handles the desktop broadcast by passing the intent to the search intent handler, requesting an
 * update check and setting the search source override to 003. Broadcasts with any other action are
 * ignored.
 */
package com.letv.leso.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.leso.search.SearchSource;
import com.letv.leso.util.SearchIntentHandler;
import com.letv.leso.util.UpdateManager;

public class DesktopReceiver extends BroadcastReceiver
{

    private final Logger logger;

    public DesktopReceiver()
    {
        logger = new Logger("DesktopReceiver");
    }

    public void onReceive(final Context context, final Intent intent)
    {
        if(intent.getAction().equals("com.letv.leso.desktop.receiver"))
        {
            logger.debug(String.valueOf(new StringBuilder("onReceive success")));
            SearchIntentHandler.getInstance().handleIntent(intent);
            UpdateManager.getInstance().checkUpdate(null, null, true);
            SearchSource.setSourceOverride("003");
        }
    }
}
