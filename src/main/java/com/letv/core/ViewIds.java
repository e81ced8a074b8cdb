/*
 * Holds a single fixed integer id that identifies a view.
 */
package com.letv.core;

public final class ViewIds {
    public ViewIds() {}

    public static final int viewId = 2131361792;
}
