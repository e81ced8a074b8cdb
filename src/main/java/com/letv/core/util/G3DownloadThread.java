/*
 * Downloads one file by trying a list of URLs in order on a background thread until downloadToFile
 * returns a file. Any old file of that name is deleted first, from the SD-card root when present,
 * otherwise from external storage. An exception on one URL records state 1, deletes that file
 * again and moves on to the next URL. Success posts state 0 with the path; otherwise the last
 * recorded state is posted with null.
 */
package com.letv.core.util;

import java.io.File;
import java.util.List;

final class G3DownloadThread extends Thread {
    private final String fileName;
    private final String url;
    private final List<String> urls;
    final DownloadManager downloadManager;

    public G3DownloadThread(DownloadManager downloadManager, String url, List<String> urls, String fileName) {
        this.downloadManager = downloadManager;
        this.url = url;
        this.urls = urls;
        this.fileName = fileName;
    }

    /**
     * DownloadManager.requestG3Urls compares this to skip a new request for a URL that a live
     * thread is already fetching.
     */
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final void run() {
        File file;
        File result = null;
        if (StorageUtil.getSdCardRoot(AppContext.getContext()) != null) {
            file = StorageUtil.getSdCardFile(AppContext.getContext(), fileName);
        } else {
            file = StorageUtil.getExternalFile(AppContext.getContext(), fileName);
        }
        if (file != null) {
            StorageUtil.deleteFile(file);
        }
        // An empty list skips straight to the failure report with whatever state was last set.
        for (int i = 0; i < this.urls.size(); i++) {
            this.downloadManager.logger.debug("G3DownloadFileRunnable url" + i + " = " + this.urls.get(i));
            // Before every URL after the first, state 6 is posted; with three URLs where the first
            // two fail, the listener sees 6 twice before the outcome.
            if (i > 0) {
                // switching to the next download url
                this.downloadManager.setDownloadState(6);
                this.downloadManager.notifyDownloadOver(null);
            }
            try {
                result = this.downloadManager.downloadToFile(AppContext.getContext(), this.fileName, this.urls.get(i));
            } catch (Exception e) {
                this.downloadManager.logMessage("G3DownloadFileRunnable : e = " + e.getMessage());
                this.downloadManager.setDownloadState(1);
                File fileToDelete;
                if (StorageUtil.getSdCardRoot(AppContext.getContext()) != null) {
                    fileToDelete = StorageUtil.getSdCardFile(AppContext.getContext(), fileName);
                } else {
                    fileToDelete = StorageUtil.getExternalFile(AppContext.getContext(), fileName);
                }
                if (fileToDelete != null) {
                    StorageUtil.deleteFile(fileToDelete);
                }
            }
            if (result != null) {
                break;
            }
        }
        if (result != null) {
            this.downloadManager.logMessage("g3download success!");
            this.downloadManager.setDownloadState(0);
            this.downloadManager.notifyDownloadOver(result.getAbsolutePath());
            return;
        }
        this.downloadManager.logMessage("g3download fail!");
        // The state says why: 1 after an error, or the 3 or 4 that downloadToFile set.
        this.downloadManager.notifyDownloadOver(null);
    }
}
