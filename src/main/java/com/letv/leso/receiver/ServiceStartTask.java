/*
 * Runnable that BootReceiver hands to a new thread; it asks ServiceUtils to start NotifyAppService
 * by its fully qualified class name, the form running services are matched on.
 */
package com.letv.leso.receiver;

import android.content.Context;

import com.letv.leso.service.ServiceUtils;

final class ServiceStartTask
    implements Runnable
{
	final BootReceiver receiver;
    private final Context context;

    ServiceStartTask(final BootReceiver bootreceiver, final Context context)
    {
        receiver = bootreceiver;
        this.context = context;
    }

    public final void run()
    {
    	ServiceUtils.startServiceIfNotRunning(context, "com.letv.leso.service.NotifyAppService");
    }
}
