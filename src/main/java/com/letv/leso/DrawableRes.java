/*
 * Gives sixteen R.drawable fields public names of their own; each constant holds the value of one
 * R.drawable field.
 */
package com.letv.leso;

/**
 * Drawables under the names their callers use.
 */
public final class DrawableRes {
    /**
     * Private, so the class is never instantiated and only its static fields are used.
     */
    private DrawableRes() {
    }

    public static final int default_bitmap = R.drawable.default_bitmap;
    public static final int default_video_poster = R.drawable.default_video_poster;
    public static final int fallback_bitmap = R.drawable.fallback_bitmap;
    public static final int screenscreenshot_1 = R.drawable.screenscreenshot_1;
    /**
     * The only name here that differs from its field: it reads R.drawable.video_poster, which is a
     * different field from default_video_poster.
     */
    public static final int videoPoster = R.drawable.video_poster;
    public static final int voice_volume_0 = R.drawable.voice_volume_0;
    public static final int voice_volume_1 = R.drawable.voice_volume_1;
    /**
     * The names are sorted as text, so voice_volume_10 sits between _1 and _2; each name reads the
     * field with its own suffix, so the order has no effect on the values.
     */
    public static final int voice_volume_10 = R.drawable.voice_volume_10;
    public static final int voice_volume_2 = R.drawable.voice_volume_2;
    public static final int voice_volume_3 = R.drawable.voice_volume_3;
    public static final int voice_volume_4 = R.drawable.voice_volume_4;
    public static final int voice_volume_5 = R.drawable.voice_volume_5;
    public static final int voice_volume_6 = R.drawable.voice_volume_6;
    public static final int voice_volume_7 = R.drawable.voice_volume_7;
    public static final int voice_volume_8 = R.drawable.voice_volume_8;
    public static final int voice_volume_9 = R.drawable.voice_volume_9;
}
