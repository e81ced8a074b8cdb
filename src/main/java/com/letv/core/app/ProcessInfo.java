package com.letv.core.app;

import android.os.Process;

/**
 * Facts about the running process.
 */
public final class ProcessInfo {
    private ProcessInfo() {
    }

    public static int getProcessId() {
        return Process.myPid();
    }
}
