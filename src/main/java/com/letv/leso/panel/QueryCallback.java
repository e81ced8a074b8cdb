/*
 * Single-method callback that receives a query string through onQuery.
 */
package com.letv.leso.panel;

public interface QueryCallback {
    void onQuery(String query);
}
