package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable whose bitmap is recycled once it is neither displayed nor cached.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
    private int cacheRefCount = 0;
    private int displayRefCount = 0;

    /**
     * Keeps a drawable that was cached but never shown from being recycled when it leaves the
     * cache.
     */
    private boolean hasDisplayed = false;

    public void setDisplayed(boolean displayedInNewView) {
        synchronized (this) {
            if (displayedInNewView) {
                hasDisplayed = true;
                displayRefCount++;
            } else {
                displayRefCount--;
            }
        }

        // Check to see if recycle() can be called
        recycleIfUnused();
    }

    public void setCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheRefCount++;
            } else {
                cacheRefCount--;
            }
        }

        // Check to see if recycle() can be called
        recycleIfUnused();
    }

    private synchronized void recycleIfUnused() {
        // Counts at or below zero both mean unused, so an unbalanced decrement still allows
        // recycling.
        if (cacheRefCount <= 0 && displayRefCount <= 0 && hasDisplayed && isBitmapValid()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
