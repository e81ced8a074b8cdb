package com.letv.tv.player.core.mediaplayer;

import com.letv.core.log.Logger;

/**
 * Static log calls of the players, under the same tag as their own loggers.
 */
final class PlayerLog {
    private static final Logger logger = new Logger("TvClientPlayer");

    private PlayerLog() {
    }

    static void info(String msg) {
        logger.info(msg);
    }

    static void debug(String msg) {
        logger.debug(msg);
    }

    static void verbose(String msg) {
        logger.verbose(msg);
    }
}
