/*
 * Runnable that starts the prepared media player, tells the activity that playback began, and then
 * releases the web view.
 */
package com.letv.leso.activity;

import android.media.MediaPlayer;

final class WebPlayStartTask implements Runnable {
    final WebPlayActivity activity;
    private final MediaPlayer player;

    WebPlayStartTask(WebPlayActivity activity, MediaPlayer mediaplayer) {
        this.activity = activity;
        player = mediaplayer;
    }

    @Override
    public final void run() {
        player.start();
        activity.onPlayStarted();
        // The web view is released only after start, so the page stays in place until the player
        // is running.
        WebPlayActivity.releaseWebView(this.activity);
    }
}
