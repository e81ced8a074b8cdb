/*
 * ErrorListener posts this on the view's handler after its delay. It logs the saved position and
 * calls reopenVideo with savedPosition as both arguments.
 */
package com.letv.tv.player.core.mediaplayer;

final class ErrorRetryTask implements java.lang.Runnable {

    final ErrorListener owner;

    ErrorRetryTask(ErrorListener errorListener) {
        owner = errorListener;
    }

    @Override
    public final void run() {
        owner.view.logger.error(new StringBuilder(String.valueOf(owner.view.className)).append(":").append(owner.view.savedPosition)
                                                                                   .toString());
        owner.view.reopenVideo(owner.view.savedPosition, owner.view.savedPosition);
    }
}
