/*
 * Receives download percentages and final state codes, the latter with an optional path.
 */
package com.letv.core.util;

public interface DownloadListener {

    void onProgress(int i);

    void onStateChanged(int i, String str);
}
