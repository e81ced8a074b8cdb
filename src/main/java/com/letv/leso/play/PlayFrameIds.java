package com.letv.leso.play;

/**
 * Four ids, each one greater than the last, assigned once in the static initializer.
 */
public final class PlayFrameIds {
    public static final int frame1;
    public static final int frame2;
    public static final int frame3;
    public static final int frame4;

    static {
        frame1 = 2130903107;
        frame2 = 2130903108;
        frame3 = 2130903109;
        frame4 = 2130903110;
    }
}
