package com.letv.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.core.util.BitmapUtils;
import com.letv.core.util.IoUtils;
import com.letv.core.util.StringUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads posters from their URLs on a background thread, keeps the recent ones in memory and shows
 * each in its view unless the view was given another URL meanwhile.
 */
public final class ImageLoader {
    private static final Logger logger = new Logger("ImageLoader");
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);
    /** The URL each view waits for; result pages are filled on their own threads too. */
    private static final Map<ImageView, String> pending =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private ImageLoader() {
    }

    public static void display(String url, ImageView view, Bitmap defaultBitmap) {
        loadImage(url, view, defaultBitmap, null);
    }

    public static void displayImage(String url, ImageView view, Bitmap defaultBitmap) {
        loadImage(url, view, defaultBitmap, null);
    }

    public static void loadImage(String url, ImageView view, Bitmap defaultBitmap) {
        loadImage(url, view, defaultBitmap, null);
    }

    /**
     * Shows defaultBitmap at once, then the loaded image passed through processor. size, when
     * given, is the width and height the image is scaled to.
     */
    public static void loadImage(final String url, final ImageView view, Bitmap defaultBitmap,
            final BitmapProcessor processor, final int... size) {
        if (view == null) {
            return;
        }
        pending.put(view, url);
        final String key = cacheKey(url, size);
        Bitmap cached = StringUtils.isEmpty(url) ? null : cache.get(key);
        if (cached != null) {
            view.setImageBitmap(processor == null ? cached : processor.processBitmap(cached));
            return;
        }
        // With no URL the view is cleared, so a recycled view does not keep an earlier image.
        if (defaultBitmap != null || StringUtils.isEmpty(url)) {
            view.setImageBitmap(defaultBitmap);
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url, size);
                if (bitmap == null) {
                    return;
                }
                cache.put(key, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(pending.get(view))) {
                            view.setImageBitmap(processor == null ? bitmap : processor.processBitmap(bitmap));
                        }
                    }
                });
            }
        });
    }

    private static String cacheKey(String url, int... size) {
        if (size != null && size.length >= 2) {
            return url + "#" + size[0] + "x" + size[1];
        }
        return url;
    }

    static Bitmap fetch(String url, int... size) {
        InputStream in = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (size != null && size.length >= 2) {
                bitmap = BitmapUtils.scaleBitmap(bitmap, size[0], size[1]);
            }
            return bitmap;
        } catch (Exception e) {
            logger.warn("load " + url + " failed: " + e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
