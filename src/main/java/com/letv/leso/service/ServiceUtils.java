/*
 * Guards startService with a running-services check, so repeated calls, such as one per
 * ServiceStartTask run, leave an already running service alone.
 */
package com.letv.leso.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class ServiceUtils
{
    /**
     * Matches running services by class name, then starts the one of that class name in this app.
     */
    public static void startServiceIfNotRunning(final Context context, final String serviceName)
    {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        boolean flag = false;
        // The maximum int limit asks for every running service; an empty list leaves flag false,
        // so the service is started.
        final List services = activityManager.getRunningServices(0x7fffffff);
        if (services.size() > 0)
        {
            for (int i = 0; i < services.size() ; i++)
            {
                if (((android.app.ActivityManager.RunningServiceInfo)services.get(i)).service.getClassName().equals(serviceName))
                {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag)
        {
        	// setClassName with the context fills in this app's package, so serviceName must be a
        	// fully qualified class inside it.
        	final Intent startIntent = new Intent().setClassName(context, serviceName);
        	context.startService(startIntent);
        }
    }
}
