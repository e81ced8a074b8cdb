/*
 * Runnable that writes the downloaded script text to JsCheckTool.getLocalPath, started on its own
 * thread by JsCheckCallback.
 */
package com.letv.leso.search;

import com.letv.core.util.FileUtils;

final class JsWriteTask implements Runnable {
    final JsCheckTool owner;
    private final String code;

    JsWriteTask(JsCheckTool owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    public final void run() {
        FileUtils.writeString(code, JsCheckTool.getLocalPath());
    }
}
