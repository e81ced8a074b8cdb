/*
 * Fetches how many months of device binding the server reports and broadcasts that number to
 * Observers. bindState is 0 while a request is outstanding and 1 after its callback finishes;
 * bindMonths is reset to 0 before each request, so a failed request is reported as 0 months.
 */
package com.letv.login.model;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.AppContext;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.login.manager.LogoutListener;
import com.letv.login.request.model.IntPair;
import com.letv.login.request.params.DeviceParams;
import com.letv.login.api.DeviceBindInfoTask;
import com.letv.login.process.LoginLogTag;

import java.util.Observable;

public final class DeviceBindModel extends Observable {
    private static volatile DeviceBindModel instance;
    int bindState = 0;
    int bindMonths;
    LogoutListener bindCallback;

    private DeviceBindModel() {
    }

    /**
     * Lazy singleton; the lock object is AccountLoginModel's class, shared with that class's
     * getInstance.
     */
    public static DeviceBindModel getInstance() {
        if(instance == null) {
            synchronized(AccountLoginModel.class) {
                if(instance == null) {
                    instance = new DeviceBindModel();
                }
            }
        }

        return instance;
    }

    public final void fetchDeviceBindInfo() {
        CriticalPathLogger.log(LoginLogTag.LoginProcess, "getDeviceBindInfo");
        this.bindState = 0;
        this.bindMonths = 0;

        (new DeviceBindInfoTask(AppContext.getContext(), new ResponseCallback() {
            public final void callback(int code, String message, String errorCode, Object response) {
                if(code == 0 && response != null) {
                    CommonResponse commonResponse = (CommonResponse)response;
                    IntPair bindInfo = (IntPair)commonResponse.getData();
                    // Only a first value of 1 lets the second value through; for example (1, 12)
                    // reports 12 months and (0, 12) reports 0.
                    if(bindInfo.getFirst() == 1) {
                        CriticalPathLogger.log(LoginLogTag.LoginProcess, "getDeviceBindInfo success, bindMonths=" + bindInfo.getSecond());
                        DeviceBindModel.this.bindMonths = bindInfo.getSecond();
                    } else {
                        DeviceBindModel.this.bindMonths = 0;
                    }
                }

                CriticalPathLogger.log(LoginLogTag.LoginProcess, "modifyBindStatus mBindMonths=" + DeviceBindModel.this.bindMonths);
                // setChanged must come before notifyObservers or Observable sends nothing;
                // observers are notified on failure too, with the months as an Integer.
                DeviceBindModel.this.setChanged();
                DeviceBindModel.this.notifyObservers(Integer.valueOf(DeviceBindModel.this.bindMonths));
                if(DeviceBindModel.this.bindCallback != null) {
                    LogoutListener listener = DeviceBindModel.this.bindCallback;
                    int months = DeviceBindModel.this.bindMonths;
                    DeviceBindModel.this.bindCallback = null;
                }

                // Set last, so anyone polling bindState sees 1 only after observers have been
                // notified.
                DeviceBindModel.this.bindState = 1;
            }
        })).execute((new DeviceParams()).build());
    }
}
