/*
 * Handles the node-list response started by requestG3Urls and starts the multi-URL download. A
 * body is parsed only for status 0 with a non-null result, and the original URL stands in when
 * nothing was parsed; with no network, state 2 is posted instead.
 */
package com.letv.core.util;

import java.util.ArrayList;
import java.util.List;

import com.letv.coresdk.task.ResponseCallback;

final class G3UrlsCallback implements ResponseCallback {
    private final String fileName;
    private final String url;
    final DownloadManager downloadManager;

    G3UrlsCallback(DownloadManager downloadManager, String url, String fileName) {
        this.downloadManager = downloadManager;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void callback(int statusCode, String urlMsg, String responseMsg, Object obj) {
        this.downloadManager.logMessage("G3DownloadUrlsRequest：" + "code = " + statusCode);
        List<String> g3Urls = null;
        if (statusCode == 0 && obj != null) {
            // The result object is cast to String, so the request is expected to deliver the raw
            // body.
            g3Urls = this.downloadManager.parseG3Urls((String) obj, url);
        }
        // Checked after parsing, so an offline device discards a parsed list.
        if (!SystemUtil.isNetworkAvailable(AppContext.getContext())) {
            this.downloadManager.logMessage("G3DownloadUrlsRequest,net is not available!");
            this.downloadManager.setDownloadState(2);
            this.downloadManager.notifyDownloadOver(null);
        } else {
            if (g3Urls == null) {
                this.downloadManager.logMessage("G3DownloadUrlsRequest,g3 urls is null,use default url!");
                g3Urls = new ArrayList<String>();
                g3Urls.add(url);
            }
            // When a G3 thread is still running, this response is dropped without any
            // notification.
            if (this.downloadManager.g3Thread == null || !this.downloadManager.g3Thread.isAlive()) {
                this.downloadManager.logger.debug("mG3DownloadFileThread is null or not alive");
                this.downloadManager.g3Thread = new G3DownloadThread(this.downloadManager, url, g3Urls, fileName);
                this.downloadManager.g3Thread.start();
            }
        }
    }
}
