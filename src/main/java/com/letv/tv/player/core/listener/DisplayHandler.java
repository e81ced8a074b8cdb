/*
 * Callback asked to hide controls; each implementer decides what hiding involves.
 */
package com.letv.tv.player.core.listener;

public interface DisplayHandler {
    void hideControls();
}
