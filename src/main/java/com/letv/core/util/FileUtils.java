package com.letv.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Small files in the app's cache folder.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Whether the named file exists in the app's cache folder. */
    public static boolean exists(Context context, String name) {
        return new File(context.getCacheDir(), name).exists();
    }

    /** Writes content as UTF-8 to path, replacing the file; false when it can't be written. */
    public static boolean writeString(String content, String path) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
