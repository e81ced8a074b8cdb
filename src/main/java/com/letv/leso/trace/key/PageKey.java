/*
 * Page identifiers, each paired with a fixed string that getKey returns for the KeyProvider
 * interface.
 */
package com.letv.leso.trace.key;

import com.letv.core.trace.KeyProvider;

public enum PageKey implements KeyProvider {

    LesoSearchBoard("011e622a26b1e6f8"),
    LesoDetailActivity("cad05b8c14b64a41"),
    LesoSearchBoardDataEngine("7bac3a0cec4c1c5a"),
    ;

    private String key;

    PageKey(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

}
