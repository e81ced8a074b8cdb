/*
 * Single no-argument callback, onChanged, for reporting that something has changed.
 */
package com.letv.tv.player.core.listener;

public interface Notifier {
    void onChanged();
}
