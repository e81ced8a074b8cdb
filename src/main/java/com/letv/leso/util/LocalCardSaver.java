/*
 * Writes the chosen channel text to one of two stores, picked by whether external storage is
 * mounted; as a Runnable it runs on whatever thread the caller hands it to. With storage mounted
 * the bytes go through the content provider's file descriptor, otherwise into shared preferences.
 */
package com.letv.leso.util;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.IoUtils;
import com.letv.core.util.SharedPreferencesManager;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the chosen channel ("code,ids") where DefineChannelUtils.loadChannel reads it back: the
 * config file behind content://com.letv.leso/defineconfig.txt when storage is mounted, otherwise
 * the shared preferences.
 */
final class LocalCardSaver implements Runnable {
    private final static Logger logger = new Logger("LocalCardSaver");
    private final String channel;

    LocalCardSaver(String channel) {
        this.channel = channel;
    }

    @Override
    public final void run() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            try {
                // A failed open or write is only logged and the preferences are not tried instead,
                // so the channel is then not stored anywhere.
                AssetFileDescriptor fd = AppContext.getContext().getContentResolver()
                        .openAssetFileDescriptor(Uri.parse("content://com.letv.leso/defineconfig.txt"), "w");
                fos = fd.createOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] bytes = channel.getBytes();
                fos.write(bytes);
                fos.flush();
            } catch (IOException e) {
                logger.info("write define config failed: " + e);
            } finally {
                // Closing in finally releases the stream even after a failed write.
                IoUtils.closeQuietly(fos);
            }
        } else {
            SharedPreferencesManager.putString("shared_local_card", "shared_local_card_key", channel);
        }
    }
}
