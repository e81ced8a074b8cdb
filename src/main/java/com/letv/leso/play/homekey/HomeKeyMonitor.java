/*
 * Registers a receiver for the close-system-dialogs broadcast, and HomeKeyReceiver narrows that
 * broadcast to home key presses for the listener. register and unregister do nothing until
 * setListener has created the receiver.
 */
package com.letv.leso.play.homekey;

import android.content.Context;
import android.content.IntentFilter;

public final class HomeKeyMonitor
{
    private final Context context;
    private final IntentFilter filter;
    HomeKeyListener listener;
    private HomeKeyReceiver receiver;

    public HomeKeyMonitor(final Context context)
    {
        this.context = context;
        filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public final void register()
    {
        if (receiver != null)
            context.registerReceiver(receiver, filter);
    }

    public final void setListener(final HomeKeyListener listener)
    {
        this.listener = listener;
        // Each call builds a new receiver, and unregister acts on the newest one.
        receiver = new HomeKeyReceiver(this);
    }

    public final void unregister()
    {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }
}
