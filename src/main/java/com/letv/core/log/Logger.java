/*
 * Wraps android.util.Log with one tag per instance. Each level method passes the message through
 * String.valueOf, so a null message logs as "null". print and log are aliases for info and debug,
 * and the static log takes its own tag.
 */
package com.letv.core.log;

import android.util.Log;

/**
 * Tagged logger over android.util.Log.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void verbose(String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void print(String msg) {
        info(msg);
    }

    public void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
