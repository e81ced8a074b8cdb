/*
 * Reacts to any broadcast by starting NotifyAppService on a new thread, unless it is already
 * running.
 */
package com.letv.leso.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.core.util.ThreadUtils;

public class BootReceiver extends BroadcastReceiver
{
    public BootReceiver()
    {
    }

    public void onReceive(final Context context, final Intent intent)
    {
    	ThreadUtils.runOnNewThread(new ServiceStartTask(this, context));
    }
}
