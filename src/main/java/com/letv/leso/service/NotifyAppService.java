/*
 * Service with no work of its own: it only logs creation and destruction, refuses binding by
 * returning null from onBind, and returns START_STICKY so the system recreates it after killing
 * it.
 */
package com.letv.leso.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.core.log.Logger;

public class NotifyAppService extends Service
{

    private final Logger logger = new Logger("NotifyAppService");

    public NotifyAppService()
    {
        super();
    }

    public IBinder onBind(Intent intent)
    {
        return null;
    }

    public void onCreate()
    {
        logger.info("onCreate");
        super.onCreate();
    }

    public void onDestroy()
    {
        logger.info("onDestroy");
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int i, int i1)
    {
        return START_STICKY;
    }
}
