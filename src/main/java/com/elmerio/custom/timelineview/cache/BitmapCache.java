package com.elmerio.custom.timelineview.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide in-memory cache of timeline thumbnails, keyed by string. It holds up to an eighth
 * of the heap, counted in bitmap bytes, and drops the least recently used entries beyond that.
 */
public class BitmapCache {
    private static BitmapCache instance;

    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * A null key or bitmap (a thumbnail that failed to load) is not stored.
     */
    public void put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        cache.put(key, bitmap);
    }

    /**
     * Returns null when nothing is stored. The timeline recycles its frames when it is cleared, so
     * an entry recycled since it was stored is dropped and reported as missing.
     */
    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            cache.remove(key);
            return null;
        }
        return bitmap;
    }
}
