/*
 * Receives player events: progress, errors with two codes, a URL, and start, pause and stop.
 */
package com.letv.tv.player.core.listener;

public interface PlayerListener {
    void onProgress(int progress);
    void onError2(int what, int extra);
    void onUrl(String url);
    void onStart2();
    void onPause2();
    void onStop2();
}
