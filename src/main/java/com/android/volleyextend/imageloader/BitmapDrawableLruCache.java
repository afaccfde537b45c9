package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.volleyextend.cache.ImageCache;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.StringUtils;

/**
 * An LRU cache of drawables keyed by URL and sized in kilobytes. When an entry is removed, its
 * bitmap goes back to BitmapPool through its BitmapHolder.
 */
public class BitmapDrawableLruCache extends android.support.v4.util.LruCache implements ImageCache {
    private static final String TAG = BitmapDrawableLruCache.class.getSimpleName();

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        entryRemoved(evicted, (String) key, (BitmapDrawable) oldValue, (BitmapDrawable) newValue);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return getBitmapSizeKb((String) key, (BitmapDrawable) value);
    }

    /**
     * Returns one twelfth of the VM heap limit, in KB. For example, a 96 MB limit is 98304 KB,
     * giving 8192 KB.
     */
    public static int defaultCacheSize() {
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/12th of the available memory for this memory cache.
        final int cacheSize = (LineDecoApplication.isLowMemoryDevice()) ? maxMemory / 12 : maxMemory / 12;
        return cacheSize;
    }

    public BitmapDrawableLruCache() {
        this(defaultCacheSize());
    }

    public BitmapDrawableLruCache(int size) {
        super(size);
    }

    /**
     * The result must be in KB to match the cache size. Because of integer division, a bitmap
     * under 1 KB counts as 0. On KitKat and later, the full allocation is counted, even when it is
     * larger than the image.
     */
    protected int getBitmapSizeKb(String key, BitmapDrawable value) {
        if (KeyboardUtils.isKitKatOrLater()) {
            return value.getBitmap().getAllocationByteCount() / 1024;
        } else if (KeyboardUtils.isHoneycombMr1OrLater()) {
            return value.getBitmap().getByteCount() / 1024;
        } else {
            return value.getBitmap().getRowBytes() * value.getBitmap().getHeight() / 1024;
        }
    }


    @Override
    public BitmapDrawable get(String url) {
        // An entry whose drawable has lost its bitmap is dropped and reported as a miss.
        BitmapDrawable returned = (BitmapDrawable) super.get(url);
        if (returned != null && returned.getBitmap() == null) {
            remove(url);
            returned = null;
        }

        return returned;
    }


    /**
     * Clears the cached flag first, then releases one holder reference. The bitmap reaches the
     * pool only when that reference count hits zero.
     */
    protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
            // The removed entry is a recycling drawable, so notify it
            // that it has been removed from the memory cache
            ((RecyclingBitmapDrawable) oldValue).setCached(false);
        }
        releaseBitmap(key);
    }

    /**
     * release BitmapHolder. If RefCount of BitmapHolder is 0, then it add to bitmap pool.
     *
     * @param key url
     */

    private void releaseBitmap(String key) {
        BitmapHolder holder = BitmapHolder.get(key);
        if (holder != null) {
            Bitmap bitmap = holder.release();
            if (bitmap != null) {
                BitmapPool.getInstance().addToPool(bitmap);
            }
        }
    }

    @Override
    public void put(String url, BitmapDrawable drawable) {
        // Entries with a null or empty URL are never cached.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // All drawables for a URL share one holder. Each put retains it once, and each removal
        // releases it once.
        BitmapHolder holder = BitmapHolder.get(url);
        if (holder == null) {
            holder = new BitmapHolder(url, drawable.getBitmap());
        }
        holder.retain();
        super.put(url, drawable);

        if (drawable instanceof RecyclingBitmapDrawable) {
            // The drawable is cached locally
            ((RecyclingBitmapDrawable) drawable).setCached(true);
        }
    }

}
