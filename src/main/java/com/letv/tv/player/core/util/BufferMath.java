package com.letv.tv.player.core.util;

/**
 * Buffer figures shared by the players: percentages of the buffered amount and the first-buffer
 * state of the BufferingMediaPlayer.
 */
public final class BufferMath {

    /**
     * Seconds of buffered time that count as a full buffer (BufferCheckTask's target).
     */
    private static final int fullBufferTime = 5;

    /**
     * When set, the buffer state is checked by the caller and the first-buffer handling is skipped.
     */
    public static boolean manualBufferCheck = false;

    /**
     * Low buffer readings seen since the start; only the first one disables the media listener.
     */
    public static int firstBufferCount = 0;

    private BufferMath() {
    }

    /**
     * The amount as a percentage of total, at most 100: 3 of 12 gives 25.
     */
    public static int toPercent(float amount, int total) {
        int percent = (int) (amount * 100 / total);
        return percent > 100 ? 100 : percent;
    }

    /**
     * Buffered seconds as a percentage of a full buffer, at most 100: 2 s gives 40.
     */
    public static int bufferTimeToPercent(int bufferTime) {
        return toPercent(bufferTime, fullBufferTime);
    }

    /**
     * The address kept as the view's play url.
     */
    public static String toPlayUrl(String path) {
        return path;
    }
}
