package com.letv.core.image;

import android.graphics.Bitmap;

/**
 * Turns a loaded bitmap into the one that is shown.
 */
public interface BitmapProcessor {
    Bitmap processBitmap(Bitmap bitmap);
}
