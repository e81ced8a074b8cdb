/*
 * Lazily decodes two drawable resources into Bitmaps and caches each in a static field, so later
 * calls return the same instance.
 */
package com.letv.leso.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.letv.core.util.AppContext;
import com.letv.leso.DrawableRes;

public final class DefaultBitmaps {
    private static Bitmap defaultBitmap;
    private static Bitmap fallbackBitmap;

    /**
     * A decode that yields null is retried on the next call, since the cache check only tests for
     * null.
     */
    public static Bitmap getDefaultBitmap() {
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), DrawableRes.default_bitmap);
        }

        return defaultBitmap;
    }

    public static Bitmap getFallbackBitmap() {
        if (fallbackBitmap == null) {
            fallbackBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), DrawableRes.fallback_bitmap);
        }

        return fallbackBitmap;
    }

}
