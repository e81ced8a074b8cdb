/*
 * Delivers one download outcome to the listener on the main thread. The state is copied when the
 * runnable is built, on the posting thread, while the listener is read only when it runs. Only
 * state 0 passes the file path, states 1 to 6 pass null, and any other value, such as the initial
 * -1, produces no callback.
 */
package com.letv.core.util;

final class DownloadOverRunnable implements Runnable {
    private final String filePath;
    private final int state;
    final DownloadManager downloadManager;

    DownloadOverRunnable(DownloadManager downloadManager, String filePath) {
        this.downloadManager = downloadManager;
        this.filePath = filePath;
        // Copying now keeps a later change, such as state 6 before the next URL, from altering
        // this report.
        this.state = downloadManager.downloadState;
    }

    @Override
    public final void run() {
        this.downloadManager.logMessage("downloadOver mDownloadState = " + this.state);
        if (this.downloadManager.listener != null) {
            switch (this.state) {
                case 0:
                    this.downloadManager.listener.onStateChanged(0, this.filePath);
                    return;
                case 1:
                    this.downloadManager.listener.onStateChanged(1, null);
                    return;
                case 2:
                    this.downloadManager.listener.onStateChanged(2, null);
                    return;
                case 3:
                    this.downloadManager.listener.onStateChanged(3, null);
                    return;
                case 4:
                    this.downloadManager.listener.onStateChanged(4, null);
                    return;
                case 5:
                    this.downloadManager.listener.onStateChanged(5, null);
                    return;
                case 6:
                    this.downloadManager.listener.onStateChanged(6, null);
                    return;
                default:
            }
        }
    }
}
