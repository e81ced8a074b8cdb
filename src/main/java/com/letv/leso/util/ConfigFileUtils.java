/*
 * Locates and reads a local text configuration: one method builds a path on external storage, the
 * other reads a file through the content resolver into a string. The read opens a content URI
 * rather than the built path, and DefineChannelUtils.loadChannel parses what it returns.
 */
package com.letv.leso.util;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class ConfigFileUtils {
    private final static Logger logger = new Logger("ContentProFileUtils");

    /**
     * Returns null when external storage is not mounted, so callers must handle a missing path.
     */
    public static String getDefineConfigPath() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getPath() + "/leso/defineconfig.txt";
    }

    /**
     * Returns null if the URI cannot be opened, because the buffer is never created. Returns
     * partial text if a read fails midway, and otherwise the whole file decoded with the platform
     * default charset.
     */
    public static String readDefineConfig() {
        final String content_path = "content://com.letv.leso/defineconfig.txt";
        ByteArrayOutputStream baos = null;
        FileInputStream fis = null;
        try {
            Uri uri = Uri.parse(content_path);
            AssetFileDescriptor fd;
            fd = AppContext.getContext().getContentResolver().openAssetFileDescriptor(uri, "r");
            fis = fd.createInputStream();
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            logger.info("FileNotFound");
            e.printStackTrace();
        } catch (IOException e) {
            logger.info("IOException");
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return baos != null ? baos.toString() : null;
    }

}
