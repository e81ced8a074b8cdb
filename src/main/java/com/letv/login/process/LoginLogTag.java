/*
 * Supplies, through KeyProvider, the single key passed with every login-process CriticalPathLogger
 * entry.
 */
package com.letv.login.process;

import com.letv.core.trace.KeyProvider;

public enum LoginLogTag implements KeyProvider {
    LoginProcess("fcc3d84f45c533d5");

    private String tag;

    private LoginLogTag(String tag) {
        this.tag = tag;
    }

    @Override
    public final String getKey() {
        return this.tag;
    }
}
