/*
 * Gives each traced module a fixed key string, which getKey returns for CriticalPathLogger to
 * embed in log lines.
 */
package com.letv.core.trace;

/**
 * 各个模块的跟踪关键字
 */
public enum TraceKey implements KeyProvider {
    DownloadManager("fe48f363cee22d74"),
    CacheTask("02fb16e5d46e18f0"),
    ;

    private final String key;

    private TraceKey(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
