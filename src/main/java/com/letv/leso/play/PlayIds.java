/*
 * Gathers under short names the resource ids of the views that the player screens look up, so
 * callers use these fields in place of the generated resource class.
 */
package com.letv.leso.play;

import com.letv.leso.R;

/**
 * View ids of the player screens.
 */
public final class PlayIds {
    /**
     * No instances; only the static ids are used.
     */
    private PlayIds() {
    }

    public static final int bufferContainer = R.id.bufferContainer;
    public static final int bufferProgressText = R.id.bufferProgressText;
    public static final int controlContainer = R.id.controlContainer;
    public static final int currentTimeText = R.id.currentTimeText;
    public static final int playerContainer = R.id.playerContainer;
    public static final int seekBar = R.id.seekBar;
    public static final int titleText = R.id.titleText;
    public static final int totalTimeText = R.id.totalTimeText;
}
