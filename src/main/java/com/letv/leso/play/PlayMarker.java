/*
 * Empty final class with no fields or methods of its own.
 */
package com.letv.leso.play;

public final class PlayMarker {}
