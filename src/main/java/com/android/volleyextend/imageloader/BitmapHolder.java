package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmap will be recycled so when BitmapHolder.release() has been called, Bitmap could be reused.
 * At this time, be carefull with ImageView referencing the bitmap which could be old before.
 */
public class BitmapHolder {
    final static String TAG = BitmapHolder.class.getSimpleName();
    private int refCount = 0;
    private Bitmap bitmap = null;
    private String url = null;
    /**
     * One holder per URL. Constructing a second holder for the same URL replaces the first in this
     * map.
     */
    private static Map<String, BitmapHolder> holders = Collections.synchronizedMap(new HashMap<String, BitmapHolder>());

    public BitmapHolder(String url, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = url;
        holders.put(url, this);
    }

    public BitmapHolder retain() {
        // A holder without a bitmap removes itself from the map instead of counting a reference.
        if (bitmap == null) {
            holders.remove(url);
            return null;
        }

        refCount++;
        return this;
    }

    public Bitmap release() {
        if (bitmap != null) {
            if (refCount > 0) {
                refCount--;
            }

            // When the count reaches zero, even for a holder that was never retained, the bitmap
            // is handed out exactly once and the holder leaves the map. Later calls return null.
            if (refCount == 0) {
                Bitmap returnBitmap = bitmap;
                bitmap = null;

                holders.remove(url);

                return returnBitmap;
            }
        }

        return null;
    }

    public static BitmapHolder get(String url) {
        return holders.get(url);
    }
}
