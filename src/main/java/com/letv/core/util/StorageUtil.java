/*
 * Resolves File objects for the three download locations and reports free space; each call is
 * stateless. The SD-card and external-files helpers return null when their storage is unavailable,
 * so callers must check before using the File.
 */
package com.letv.core.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where downloads go: the app's internal files, its external files, or the SD card root.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    /** The SD card's root when one is mounted, else null. */
    public static File getSdCardRoot(Context context) {
        // Only the MEDIA_MOUNTED state counts, so a read-only card also yields null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }

    public static File getSdCardFile(Context context, String fileName) {
        File root = getSdCardRoot(context);
        return root == null ? null : new File(root, fileName);
    }

    public static File getExternalFile(Context context, String fileName) {
        // getExternalFilesDir can return null when shared storage is unavailable, and that becomes
        // a null result here.
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, fileName);
    }

    public static File getInternalFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    public static void deleteFile(File file) {
        // A null or missing file is a no-op.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static long getInternalAvailableSize() {
        return availableBytes(Environment.getDataDirectory());
    }

    /** 0 when no external storage is mounted. */
    public static long getExternalAvailableSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return availableBytes(Environment.getExternalStorageDirectory());
    }

    private static long availableBytes(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        // Free bytes are available blocks times block size, both as long values; for example, 1000
        // blocks of 4096 bytes give 4,096,000.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
