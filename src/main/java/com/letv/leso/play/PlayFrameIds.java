package com.letv.leso.play;

/**
 * Four ids, each one greater than the last, assigned once in the static initializer: the player
 * layouts play_frame, play_pause, play_buffer and play_control_bar (pinned in values/public.xml).
 */
public final class PlayFrameIds {
    public static final int frame1;
    public static final int frame2;
    public static final int frame3;
    public static final int frame4;

    public static final int playLayout;
    public static final int pauseLayout;
    public static final int bufferLayout;
    public static final int controlBarLayout;

    static {
        frame1 = 2130903107;
        frame2 = 2130903108;
        frame3 = 2130903109;
        frame4 = 2130903110;
        playLayout = frame1;
        pauseLayout = frame2;
        bufferLayout = frame3;
        controlBarLayout = frame4;
    }
}
