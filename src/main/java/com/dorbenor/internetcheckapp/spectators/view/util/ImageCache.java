package com.dorbenor.internetcheckapp.spectators.view.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.LruCache;

import unnamed.BitmapLruCache;

/**
 * Manages an in-memory cache of Bitmaps.
 */
public final class ImageCache {

    @NonNull
    private static final ImageCache INSTANCE = new ImageCache();

    private LruCache<String, Bitmap> cache;

    /**
     * Constructor for the ImageCache.
     */
    private ImageCache() {
        // Defines the size of ImageCache.
        // Reserves 1/8th of the available runtime memory.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Size is in kilobytes. For example, a 256 MB heap gives 262144 KB, so the cache size is
        // 32768 KB.
        final int cacheSize = maxMemory / 8;

        cache = new BitmapLruCache(this, cacheSize);
    }

    @NonNull
    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * Adds an image to the cache; in case the key has not been used previously.
     *
     * @param key    unique identifier for associating with a Bitmap.
     * @param bitmap to be cached.
     */
    public void addToMemoryCache(@NonNull final String key, @NonNull final Bitmap bitmap) {
        // An existing entry is kept rather than replaced. The lookup also marks that key as
        // recently used.
        if (getFromMemoryCache(key) == null) {
            cache.put(key, bitmap);
        }
    }

    /**
     * @param key associated with a specific Bitmap.
     * @return the Bitmap or <tt>null</tt> if no Bitmap associated.
     */
    @Nullable
    public Bitmap getFromMemoryCache(@NonNull final String key) {
        return cache.get(key);
    }
}
