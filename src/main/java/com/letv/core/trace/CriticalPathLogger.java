/*
 * Writes critical-path trace lines under the log tag "critical_path_log", each joining the process
 * id, module key and message with underscores.
 */
package com.letv.core.trace;

import com.letv.core.app.ProcessInfo;
import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;

/**
 * 关键路径日志的打印
 * 
 */
public final class CriticalPathLogger {
    public static void log(KeyProvider key, String message) {
        // A null key or a blank message is dropped; otherwise process 1234, key "k" and message
        // "start" yield "1234_k_start".
        if (key == null || StringUtils.isBlank(message)) {
            return;
        }
        Logger.log("critical_path_log", new StringBuilder().
                append(ProcessInfo.getProcessId()).
                append("_").
                append(key.getKey()).
                append("_").
                append(message).
                toString());// 打印日志
    }
}
