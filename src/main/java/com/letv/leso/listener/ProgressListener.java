/*
 * Callback for an integer progress, split into ongoing progress and seeks.
 */
package com.letv.leso.listener;

public interface ProgressListener {

    public void onProgress(int progress);

    public void onSeek(int progress);
}
