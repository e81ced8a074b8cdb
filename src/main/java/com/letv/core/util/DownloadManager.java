/*
 * Coordinates single-file downloads through one shared instance. downloadFile starts a
 * DownloadFileThread; requestG3Urls fetches a node list whose G3UrlsCallback starts a
 * G3DownloadThread over the returned URLs. Both threads call downloadToFile, which streams the
 * body to internal or external storage and posts progress to the main thread. Each outcome is
 * recorded with setDownloadState before notifyDownloadOver, because the posted
 * DownloadOverRunnable copies the state when built. The listener, the state and the G3 thread are
 * fields shared by these helpers and all callers.
 */
package com.letv.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.letv.core.log.Logger;
import com.letv.core.http.request.HttpRequest;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.trace.TraceKey;

public final class DownloadManager {
    static Logger logger = new Logger("DownLoadManager");
    /**
     * Bound to the main looper, so progress and outcome callbacks run on the UI thread whichever
     * thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static DownloadManager instance;
    G3DownloadThread g3Thread;
    DownloadListener listener;
    /**
     * -1 until a state is set, and DownloadOverRunnable sends no callback for it; codes used are 0
     * success, 1 error, 2 no network, 3 no space, 4 no length, 5 empty URL, 6 next URL.
     */
    int downloadState = -1;
    private DownloadFileThread downloadThread;

    private DownloadManager() {
    }

    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Returns the written file, or null after setting state 3 (no storage fits) or 4 (unknown or
     * zero length); I/O errors propagate so the calling thread sets state 1. Connect and read each
     * time out after 10 seconds.
     */
    File downloadToFile(Context context, String fileName, String urlStr) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        File file = null;
        HttpURLConnection c = null;
        try {
            int length;
            byte[] buffer = new byte[4096];
            long currentBytes = 0;

            URL url = new URL(urlStr);
            c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            long totalBytes = c.getContentLength();
            logger.debug("totalSize = " + totalBytes);
            if (totalBytes <= 0) {
                // content length missing or zero
                setDownloadState(4);
                return null;
            }

            DownloadListener dl = listener;
            // prefer internal storage, fall back to external storage
            long avaliable = StorageUtil.getInternalAvailableSize();
            // Example: 5,000,000 bytes needed with 4,000,000 free internally falls through to
            // external storage; if that has less too, file stays null and nothing is read.
            if (avaliable >= totalBytes) {
                file = StorageUtil.getInternalFile(context, fileName);
            } else {
                avaliable = StorageUtil.getExternalAvailableSize();
                if (avaliable >= totalBytes) {
                    file = StorageUtil.getExternalFile(context, fileName);
                } else {
                    // not enough storage
                    setDownloadState(3);
                }
            }
            if (file != null) {
                input = c.getInputStream();
                output = new FileOutputStream(file);

                while ((length = input.read(buffer)) != -1) {

                    output.write(buffer, 0, length);
                    currentBytes += length;
                    // The product is computed in long before dividing, so 2,048 of 4,096 bytes
                    // gives 50; one runnable is posted per chunk read.
                    int progress = (int) (100 * currentBytes / totalBytes);
                    mainHandler.post(new ProgressRunnable(this, progress));
                }
                output.flush();
                return file;
            }
        } catch (Exception e) {
            throw e;
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
            if (c != null) {
                c.disconnect();
            }
        }
        return null;
    }

    private synchronized void setListener(DownloadListener l) {
        listener = l;
    }

    static void logMessage(String message) {
        CriticalPathLogger.log(TraceKey.DownloadManager, message);
    }

    /**
     * Expects an object whose nodelist array holds objects with a location string; a parse error
     * keeps the URLs read before it. Two nodes whose second lacks location yield only the first
     * URL; no usable node or empty input yields just originUrl.
     */
    static List<String> parseG3Urls(String json, String originUrl) {
        logMessage("parseG3Urls:sourceData = " + json);
        List<String> g3Urls = new ArrayList<String>();
        if (json == null || json.trim().length() == 0) {
            g3Urls.add(originUrl);
            return g3Urls;
        }
        try {

            JSONObject data = new JSONObject(json);
            JSONArray array = data.getJSONArray("nodelist");
            for (int j = 0; j < array.length(); j++) {

                JSONObject object = (JSONObject) array.get(j);
                String url = object.getString("location");
                g3Urls.add(url);
                logger.debug("Download url url" + j + " = " + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (g3Urls.size() == 0) {
            g3Urls.add(originUrl);
        }

        return g3Urls;
    }

    final void notifyDownloadOver(String filePath) {
        mainHandler.post(new DownloadOverRunnable(this, filePath));
    }

    public final synchronized void setDownloadState(int state) {
        downloadState = state;
    }

    /**
     * A null listener makes the call a no-op. The listener is replaced before the thread check, so
     * while a download is alive the new caller receives its callbacks and no second download
     * starts.
     */
    public final void downloadFile(String url, String fileName, DownloadListener dl) {
        if (dl != null) {
            setListener(dl);
            logMessage("downloadfile fileName = " + fileName + "; url = " + url);
            if (!SystemUtil.isNetworkAvailable(AppContext.getContext())) {
                // network unavailable
                setDownloadState(2);
                notifyDownloadOver(null);
            } else if (downloadThread == null || !downloadThread.isAlive()) {
                logger.debug("mDownloadFileThread is null or not alive");
                downloadThread = new DownloadFileThread(this, url, fileName);
                downloadThread.start();
            }
        }
    }

    public final void requestG3Urls(String url, String fileName, DownloadListener dl) {
        if (dl != null) {
            setListener(dl);
            logMessage("getG3DownloadUrls url = " + url);
            if (url == null || url.trim().length() == 0) {
                logMessage("getG3DownloadUrls url is empty.");
                // url is empty
                setDownloadState(5);
                notifyDownloadOver(null);
            } else if ((g3Thread == null || !g3Thread.isAlive()) || !url.equals(g3Thread.getUrl())) {
                String requestUrl = url + "&expect=5&format=1";
                new HttpRequest(AppContext.getContext(), new G3UrlsCallback(this, url, fileName), requestUrl).execute(null, false);
            }
        }
    }
}
