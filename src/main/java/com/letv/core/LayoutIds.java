/*
 * Holds a single fixed integer id for the main layout.
 */
package com.letv.core;

public final class LayoutIds {
    public LayoutIds() {}

    public static final int layoutMain = 2130903061;
}
