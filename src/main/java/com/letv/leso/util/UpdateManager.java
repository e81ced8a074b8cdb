/*
 * Lazily created singleton that sends the update request and holds the latest terminal model and
 * version URL, which UpdateCallback writes when a successful response arrives. getTerminalModel
 * and getUpdateUrl return null until such a response has been handled.
 */
package com.letv.leso.util;

import android.app.ActivityManager;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.leso.activity.UpdateActivity;
import com.letv.leso.listener.PositionListener;
import com.letv.leso.listener.SimpleListener;
import com.letv.leso.http.parameter.UpdateParameter;
import com.letv.leso.http.request.UpdateRequest;
import com.letv.leso.model.UpdateTerminalModel;

import java.util.List;

public final class UpdateManager {
    private static UpdateManager instance;
    UpdateTerminalModel terminalModel;
    String updateUrl;
    final Logger log;

    private UpdateManager() {
        super();
        this.log = new Logger("UpdateUtils");
    }

    /**
     * The synchronized re-check stops two threads from each building an instance. getInstance
     * skips the lock once the instance exists.
     */
    private static synchronized void createInstance() {
        if (UpdateManager.instance == null) {
            UpdateManager.instance = new UpdateManager();
        }
    }

    public static UpdateManager getInstance() {
        if (UpdateManager.instance == null) {
            createInstance();
        }
        return UpdateManager.instance;
    }

    static void launchUpdateActivity() {
        boolean appRunningAtForeground = false;
        // The update screen opens only when the top activity of the most recent task belongs to
        // this app's package. A check that finishes while the app is in the background opens
        // nothing.
        String packageName = AppContext.getContext().getPackageName();
        if (!StringUtils.isEmpty(packageName)) {
            ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService("activity");
            // getRunningTasks(1) returns at most the single most recent task. A null or empty
            // result counts as not in the foreground.
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
            if (taskInfos != null && taskInfos.size() != 0) {
                ActivityManager.RunningTaskInfo taskInfo = taskInfos.get(0);
                if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                    appRunningAtForeground = true;
                }
            }
        }
        if (appRunningAtForeground) {
            Intent i = new Intent(AppContext.getContext(), UpdateActivity.class);
            i.setFlags(268435456);
            AppContext.getContext().startActivity(i);
        }
    }

    public final void checkUpdate(PositionListener updateListener, SimpleListener errorListener, boolean forceMode) {
        // Each call builds a new callback tied to this instance and the given listeners. Several
        // checks can therefore be in flight, each writing the shared fields as it completes.
        new UpdateRequest(AppContext.getContext(), new UpdateCallback(this, updateListener, errorListener, forceMode)).execute(new UpdateParameter().combineParams(), false);
    }

    public final UpdateTerminalModel getTerminalModel() {
        return this.terminalModel;
    }

    public final String getUpdateUrl() {
        return this.updateUrl;
    }
}
