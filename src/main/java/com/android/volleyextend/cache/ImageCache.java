package com.android.volleyextend.cache;

import android.graphics.drawable.BitmapDrawable;

/**
 * The memory cache the ImageLoader reads before it requests an image, keyed by cache key.
 */
public interface ImageCache {
    BitmapDrawable get(String key);

    void put(String key, BitmapDrawable drawable);
}
