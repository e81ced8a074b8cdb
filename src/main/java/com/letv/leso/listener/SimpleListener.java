/*
 * Callback with one notification that carries no arguments.
 */
package com.letv.leso.listener;

public interface SimpleListener {

    public void onAction();
}
