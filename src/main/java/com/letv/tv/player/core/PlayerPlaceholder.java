/*
 * Empty final class with no members, so it carries no state or behavior.
 */
package com.letv.tv.player.core;

public final class PlayerPlaceholder {
}
