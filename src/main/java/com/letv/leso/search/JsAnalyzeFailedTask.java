/*
 * Runnable that reports a failed script analysis to the owner's callback with a null result. It
 * sets resultSent first, so at most one result is ever delivered.
 */
package com.letv.leso.search;

final class JsAnalyzeFailedTask implements Runnable{
    final StreamByApiTool owner;

    JsAnalyzeFailedTask(StreamByApiTool owner) {
        this.owner = owner;
    }

    public final void run() {
        if ((owner.callback != null) && (! owner.resultSent)) {
            owner.resultSent = true;
            owner.logger.debug("js analyze failed");
            owner.callback.onResult(null);
        }
    }

}
