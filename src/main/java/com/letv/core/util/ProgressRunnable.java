/*
 * Carries one percentage to the listener on the main thread; the listener is read when it runs and
 * skipped if null.
 */
package com.letv.core.util;

final class ProgressRunnable implements Runnable {
    final DownloadManager downloadManager;
    private final int progress;

    ProgressRunnable(DownloadManager downloadManager, int progress) {
        this.downloadManager = downloadManager;
        this.progress = progress;
    }

    @Override
    public final void run() {
        if (this.downloadManager.listener != null) {
            this.downloadManager.listener.onProgress(this.progress);
        }
    }
}
