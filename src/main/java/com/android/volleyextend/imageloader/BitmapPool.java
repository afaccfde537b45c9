package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peldatia.android.linedeco.util.KeyboardUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BitmapPool for reducing GC. Allocating new memory of big byte array costs much when creating a
 * new bitmap including decoding.
 * This pool used instance pool pattern which keeps aside old Bitmap that allocated memory
 * and reuse it when new Bitmap needed.
 */
public class BitmapPool {
    private static final String TAG = BitmapPool.class.getSimpleName();
    private static BitmapPool instance = null;
    protected static final Comparator<Bitmap> SIZE_COMPARATOR = new BitmapSizeComparator();
    /**
     * On KitKat and later, the list is kept ascending by allocation size, so trimming from index 0
     * drops the smallest bitmaps and a lookup finds the smallest fit first. On earlier versions,
     * bitmaps are appended in arrival order. CopyOnWriteArrayList lets findReusable remove entries
     * while it iterates.
     */
    private List<Bitmap> bitmaps = new CopyOnWriteArrayList<Bitmap>();
    /**
     * Sum of byteSize for every listed bitmap. It has to change on each add and remove.
     */
    private long poolSize = 0;

    private BitmapPool() {
    }

    public static synchronized BitmapPool getInstance() {
        if (instance == null) {
            instance = new BitmapPool();
        }

        return instance;
    }

    public static synchronized void reset() {
        if (instance != null) {
            instance.clear();
        }
        instance = null;
    }

    public synchronized void addToPool(Bitmap bitmap) {
        // Only mutable ARGB_8888 bitmaps that are not already listed are accepted.
        if (!bitmaps.contains(bitmap) && bitmap != null && bitmap.isMutable()) {
            Bitmap.Config config = bitmap.getConfig();
            if (config != null && config == Bitmap.Config.ARGB_8888) {
                int index = -1;
                if (KeyboardUtils.isKitKatOrLater()) {
                    index = Collections.binarySearch(bitmaps, bitmap, SIZE_COMPARATOR);

                    if (index < 0) {
                        // binarySearch returns -(insertionPoint) - 1 for a missing key. For
                        // example, -3 maps back to index 2.
                        index = -index - 1;
                    }
                }
                // An insertion point equal to the list size falls through to a plain append.
                if (index > -1 && bitmaps.size() > index) {
                    bitmaps.add(index, bitmap);
                } else {
                    bitmaps.add(bitmap);
                }
                poolSize += byteSize(bitmap);
                trimToSize();
            }
        }
    }

    private synchronized void trimToSize() {
        // Keep the pool at or below 10 MB.
        while (poolSize > (10 << 20)) {
            Bitmap bitmap = bitmaps.get(0);
            poolSize -= byteSize(bitmap);
            bitmaps.remove(0);
        }
    }

    public synchronized void clear() {
        poolSize = 0;
        bitmaps.clear();
    }

    public synchronized void applyReusableBitmap(BitmapFactory.Options options) {
        // The decoded bitmap is made mutable, which addToPool requires before it can later take
        // the bitmap back.
        options.inMutable = true;
        Bitmap reusable = findReusable(options);
        if (reusable != null) {
            options.inBitmap = reusable;
        }
    }

    /**
     * The first fit is removed and returned. Non-mutable entries met along the way are dropped and
     * subtracted from poolSize.
     */
    private Bitmap findReusable(BitmapFactory.Options options) {
        if (bitmaps == null || bitmaps.isEmpty()) return null;

        Bitmap found = null;
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && bitmap.isMutable()) {
                boolean canReuse = canReuse(bitmap, options);
                if (canReuse) {
                    found = bitmap;
                    poolSize -= BitmapPool.byteSize(found);
                    bitmaps.remove(found);
                    break;
                }
            } else {
                poolSize -= BitmapPool.byteSize(bitmap);
                bitmaps.remove(bitmap);
            }
        }

        return found;
    }

    private boolean canReuse(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // Normalizes an unset sample size to 1 in the caller's options object.
        if (targetOptions.inSampleSize < 1) {
            targetOptions.inSampleSize = 1;
        }
        if (KeyboardUtils.isKitKatOrLater()) {
            // For example, a 1000x800 ARGB_8888 image at sample size 2 needs 500 * 400 * 4 =
            // 800,000 bytes.
            return (targetOptions.outWidth / targetOptions.inSampleSize) * (targetOptions.outHeight / targetOptions.inSampleSize) * bytesPerPixel(targetOptions.inPreferredConfig) <= candidate.getAllocationByteCount();
        }

        // On earlier versions, the dimensions must match exactly and the inSampleSize must be 1
        return candidate.getWidth() == targetOptions.outWidth
                && candidate.getHeight() == targetOptions.outHeight
                && targetOptions.inSampleSize == 1;
    }


    /**
     * A helper function to return the byte usage per pixel of a bitmap based on its configuration.
     */
    private int bytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Any other config, including null, counts as 1 byte per pixel.
        return 1;
    }

    /**
     * Returns the size in bytes of the specified bitmap.
     *
     * @param bitmap The bitmap whose size must be returned.
     * @return The size in bytes of the bitmap specified as a parameter.
     */
    public static int byteSize(Bitmap bitmap) {
        // A null bitmap counts as zero bytes.
        if (bitmap == null) return 0;
        if (KeyboardUtils.isKitKatOrLater()) {
            return bitmap.getAllocationByteCount();
        } else if (KeyboardUtils.isHoneycombMr1OrLater()) {
            return bitmap.getByteCount();
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
}
