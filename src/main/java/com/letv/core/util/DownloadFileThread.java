/*
 * Runs one download off the main thread through DownloadManager.downloadToFile and reports the
 * outcome back through the manager. On an exception it records state 1 and deletes the file of
 * that name under the SD-card root when one exists, otherwise under external storage. A returned
 * file sets state 0 and posts its absolute path; a null result posts null.
 */
package com.letv.core.util;

import java.io.File;

final class DownloadFileThread extends Thread {
    private final String fileName;
    private final String url;
    final DownloadManager downloadManager;

    public DownloadFileThread(DownloadManager downloadManager, String url, String fileName) {
        this.downloadManager = downloadManager;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        File result = null;
        try {
            result = this.downloadManager.downloadToFile(AppContext.getContext(), this.fileName, this.url);
        } catch (Exception e) {
            e.printStackTrace();
            this.downloadManager.logMessage("DownloadFileRunnable e = " + e.getMessage());
            // Set before notifyDownloadOver, because the posted runnable copies downloadState when
            // it is built.
            this.downloadManager.setDownloadState(1);
            File file;
            if (StorageUtil.getSdCardRoot(AppContext.getContext()) != null) {
                file = StorageUtil.getSdCardFile(AppContext.getContext(), fileName);

            } else {
                file = StorageUtil.getExternalFile(AppContext.getContext(), fileName);
            }
            if (file != null) {
                StorageUtil.deleteFile(file);
            }
        }
        if (result != null) {
            this.downloadManager.setDownloadState(0);
            this.downloadManager.notifyDownloadOver(result.getAbsolutePath());
        } else {
            // The state says why: 1 after an error, or the 3 or 4 that downloadToFile set.
            this.downloadManager.notifyDownloadOver(null);
        }
    }
}
