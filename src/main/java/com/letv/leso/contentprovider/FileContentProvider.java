/*
 * Content provider whose only working operation is openFile: any URI opens the one file at
 * ConfigFileUtils.getDefineConfigPath, with the mode string turned into ParcelFileDescriptor
 * flags. query, insert, update, delete and getType return null or 0. openAssetFile defers to the
 * base class, which by default goes through openFile.
 */
package com.letv.leso.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.letv.core.log.Logger;
import com.letv.leso.util.ConfigFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * xml等文件,一般是通过文件路径供第三方回调
 */
public class FileContentProvider extends ContentProvider {
    private final Logger logger = new Logger("FileContentProvider");


    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        return super.openAssetFile(uri, mode);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        String path = ConfigFileUtils.getDefineConfigPath();
        // With no configured path the caller gets a null descriptor rather than a
        // FileNotFoundException.
        if (path == null) {
            return null;
        }
        File locationFile = new File(path);
        logger.info("openFile:" + path);
        int m = 0;

        // Examples of the mapping: "w" gives write-only plus truncate; "rw" gives read plus write
        // without truncate; "rwt" adds truncate; "wa" does not truncate, and only "+" sets
        // MODE_APPEND.
        if (mode.contains("w")) {
            m |= ParcelFileDescriptor.MODE_WRITE_ONLY;
            if (mode.contains("t") || !(mode.contains("r") || mode.contains("a") || mode.contains("+"))) {
                m |= ParcelFileDescriptor.MODE_TRUNCATE;
            }
            // The file and its parent folders are created first because the flags never include
            // MODE_CREATE, so opening a missing file would fail. A createNewFile error is only
            // printed, and open then throws FileNotFoundException.
            if (!locationFile.exists()) {
                locationFile.getParentFile().mkdirs();
                try {
                    locationFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (mode.contains("r")) {
            m |= ParcelFileDescriptor.MODE_READ_ONLY;
        }
        if (mode.contains("+")) {
            m |= ParcelFileDescriptor.MODE_APPEND;
        }

        return ParcelFileDescriptor.open(locationFile, m);

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
