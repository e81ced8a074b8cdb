/*
 * Empty interface declaring no methods; implementing it adds no obligations.
 */
package com.letv.tv.player.core.listener;

public interface Tag {
}
