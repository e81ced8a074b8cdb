/*
 * Supplies the module key that CriticalPathLogger puts into each log line.
 */
package com.letv.core.trace;

public interface KeyProvider {
    public String getKey();
}
