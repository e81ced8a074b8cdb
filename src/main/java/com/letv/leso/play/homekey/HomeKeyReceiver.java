/*
 * Turns close-system-dialogs broadcasts into home key callbacks: it reads the reason extra and
 * calls the monitor's current listener only for the homekey reason. A missing reason, a missing
 * listener or any other reason, recent apps included, produces no callback.
 */
package com.letv.leso.play.homekey;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeKeyReceiver extends BroadcastReceiver
{
    /**
     * The reason strings are fixed in the constructor and compared with equals, so matching is
     * case-sensitive.
     */
    final String reasonExtra;
    final String globalActionsReason;
    final String recentAppsReason;
    final String homeKeyReason;
	final HomeKeyMonitor owner;

    HomeKeyReceiver(final HomeKeyMonitor owner)
    {
        this.owner = owner;
        reasonExtra = "reason";
        globalActionsReason = "globalactions";
        recentAppsReason = "recentapps";
        homeKeyReason = "homekey";
    }

    public final void onReceive(final Context context, final Intent intent)
    {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
        {
            final String reason = intent.getStringExtra(reasonExtra);
            if (reason != null && owner.listener != null)
            {
                if (reason.equals(homeKeyReason))
                {
                	owner.listener.onHomeKeyPressed();
                } else
                {
                    if (reason.equals(recentAppsReason))
                    {
                        // recent apps key: no action is taken
                    }
                }
            }
        }
    }
}
