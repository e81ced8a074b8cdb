package com.letv.leso;

/**
 * Animations under the names their callers use.
 */
public final class AnimationResIds {
    private AnimationResIds() {
    }

    public static final int voice_wave = R.anim.voice_wave;
}
