/*
 * Reads play history rows from a content provider and returns at most the first ten videoInfoId
 * values joined by dashes, or null.
 */
package com.letv.leso.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class PlayHistoryIds {

    /**
     * 查询历史记录ids
     *
     * @param context context
     * @return 历史记录ids
     */
    public static String queryPlayHistoryIds(Context context) {
        if (context == null) {
            return null;
        } else {
            Cursor cursor = null;
            try {
                Uri uri = Uri.parse("content://com.letv.tv.db.PlayHistoryProvider");
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // A null or empty cursor falls through to the final null return.
                if (cursor != null && cursor.getCount() != 0) {
                    StringBuilder sb = new StringBuilder();
                    int n = 1;
                    while (cursor.moveToNext()) {
                        if (n > 10) {
                            break;
                        }

                        Long id = cursor.getLong(cursor.getColumnIndex("videoInfoId"));
                        // The last id written, either the tenth or the cursor's final row, gets no
                        // trailing dash: three rows 7, 8, 9 give "7-8-9".
                        if (n == 10 || n == cursor.getCount()) {
                            sb.append(id);
                        } else {
                            sb.append(id + "-");
                        }
                        n++;
                    }
                    return sb.toString();
                }
            } catch (Exception e) {
                // Any exception while querying or reading yields null, after the finally block
                // closes the cursor.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }

}
