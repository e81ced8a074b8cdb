/*
 * Concrete player screen that fills in PlayActivity's hooks. It opens a URL either with a custom
 * User-Agent header or as a plain path, and sets up inflater, resources, audio service, views and
 * listeners in a fixed order. When the player is prepared, it computes the seek steps, hides the
 * startup buffer, and starts the stall watch and control updates.
 */
package com.letv.leso.play.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class LesoPlayActivity extends PlayActivity {

    /**
     * 设置url和User-Agent.
     * 
     * @param url String
     * @param userAgent String
     */
    protected final void playWithUserAgent(String url, String userAgent) {
        // Does nothing until the play view exists; playback always starts at position 0.
        if (playView != null) {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("User-Agent", userAgent);
            playView.openVideo(Uri.parse(url), headers, 0);
        }
    }

    @Override
    public final void playUrl(String url) {
        if (playView != null) {
            retryUrl = url;
            playView.setVideoPath(url, 0);
        }
    }

    @Override
    protected final void initPlayerViews() {
        initPlaybackController();
        this.inflater = getLayoutInflater();
        this.resources = getResources();
        this.audioManager = (AudioManager) getSystemService("audio");
        findViews();
        // PlayActivity's registerPlayerListeners dereferences playView, so listeners are
        // registered only after the views are looked up.
        registerPlayerListeners();
        playView.clearCompleted();
        showStartupBuffer(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Does not call super, so the step values are set here: short presses get a fixed 20000
        // and long presses the duration-based offset.
        seekStep = getSeekOffset();
        fastSeekStep = 20000;
        duration = getDuration();
        showStartupBuffer(false);
        startStallWatch();
        scheduleControlUpdate(true);
    }

}
