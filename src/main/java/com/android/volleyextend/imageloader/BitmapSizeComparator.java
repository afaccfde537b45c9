package com.android.volleyextend.imageloader;

import android.graphics.Bitmap;

import java.util.Comparator;

/**
 * Custom comparator to sort Bitmap with allowed bytes size.
 * Ascending ordering will be applied.
 */
final class BitmapSizeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        final Bitmap bitmap1 = (Bitmap) o1;
        final Bitmap bitmap2 = (Bitmap) o2;

        return compareByteCount(bitmap1, bitmap2);
    }

    /**
     * Comparing the byte counts of two bitmaps
     *
     * @param bitmap1
     * @param bitmap2
     * @return int value of subtracting bitmap1 and bitmap2
     */
    public int compareByteCount(Bitmap bitmap1, Bitmap bitmap2) {
        // The result is negative when bitmap1 is smaller. getAllocationByteCount needs API 19, and
        // BitmapPool sorts with this comparator only behind its KitKat check.
        return bitmap1.getAllocationByteCount() - bitmap2.getAllocationByteCount();
    }
}
