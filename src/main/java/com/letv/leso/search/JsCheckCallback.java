/*
 * Handles the response to JsCheckTool.requestJsCode. A successful response (what == 0) stores the
 * returned JsCheckBean on the tool. Unless the saved version matches and jscode.html exists, it
 * writes the new code on a new thread through JsWriteTask and saves the new version in
 * preferences.
 */
package com.letv.leso.search;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.util.AppContext;
import com.letv.core.util.FileUtils;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.core.util.ThreadUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.JsCheckBean;

final class JsCheckCallback implements ResponseCallback {
    final JsCheckTool owner;
    private final String localVersion;

    JsCheckCallback(final JsCheckTool owner, final String localVersion) {
        this.owner = owner;
        this.localVersion = localVersion;
    }

    public final void callback(final int what, final String url,
                                final String requestPath, final Object response) {
        if (what == 0 && response != null) {
            CommonResponse baseResponse = (CommonResponse) response;
            owner.jsBean = (JsCheckBean) baseResponse.getData();
            if (owner.jsBean != null) {
                // 版本不同或本地文件不存在时才更新
                if (!StringUtils.isEmpty(localVersion) && localVersion.equals(owner.jsBean.getVersion()) &&
                    FileUtils.exists(AppContext.getContext(), "jscode.html") ) {
                    return;
                }
                final String code = owner.jsBean.getCode();
                if (!StringUtils.isEmpty(code)) {

                    if (!StringUtils.isEmpty(code)) {
                        ThreadUtils.runOnNewThread(new JsWriteTask(owner, code));
                    }
                    JsCheckTool.LOG.debug("update Local Js Data");
                }
                // The version is saved on this thread right away, while the code write runs on its
                // own thread and may not have finished yet.
                if (!StringUtils.isEmpty(owner.jsBean.getVersion())) {
                    SharedPreferencesManager.putString("js_data", "js_version", owner.jsBean.getVersion());
                    JsCheckTool.LOG.debug("update Local Js Version");
                }
            }
        }
    }
}
