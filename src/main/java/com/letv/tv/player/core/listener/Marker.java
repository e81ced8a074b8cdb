/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.letv.tv.player.core.listener;

public interface Marker {
}
