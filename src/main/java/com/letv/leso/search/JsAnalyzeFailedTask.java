package com.letv.leso.search;

final class JsAnalyzeFailedTask implements Runnable{
    final JsAnalyzer owner;

    JsAnalyzeFailedTask(JsAnalyzer owner) {
        this.owner = owner;
    }

    public final void run() {
        if ((owner.callback != null) && (! owner.finished)) {
            JsAnalyzer.access$1900(owner);
            owner.logger.debug("js analyze failed");
            owner.callback.onResult(null);
        }
    }

}
