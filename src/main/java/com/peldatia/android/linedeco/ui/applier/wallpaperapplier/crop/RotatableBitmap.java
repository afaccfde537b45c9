/*
 * Pairs a bitmap with a rotation in degrees and works out the displayed size and the matrix for
 * drawing it rotated. Odd quarter turns swap the reported width and height. getRotationMatrix
 * rotates about the bitmap's center and then moves that center to the middle of the displayed
 * size, so the rotated image starts at the origin. The size getters, and getRotationMatrix when
 * the rotation is nonzero, need a non-null bitmap.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
    public static final String className = RotatableBitmap.class.getName();
    private Bitmap bitmap;
    private int rotation;

    public RotatableBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }

    public void setRotation(final int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getRotationMatrix() {
        Matrix m = new Matrix();
        if (rotation != 0) {
            int cx = bitmap.getWidth() / 2;
            int cy = bitmap.getHeight() / 2;

            m.preTranslate(-cx, -cy);
            m.postRotate(rotation);
            m.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        return m;
    }

    /**
     * True for odd multiples of 90: 270 / 90 = 3, and 3 % 2 = 1, so 270 counts as rotated, while 0
     * and 180 do not.
     */
    public boolean isRotated() {
        return ((rotation / 90) % 2) != 0;
    }

    public int getDisplayHeight() {
        return isRotated() ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getDisplayWidth() {
        return isRotated() ? bitmap.getHeight() : bitmap.getWidth();
    }
}
