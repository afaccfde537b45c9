/*
 * Returns a new ARGB_8888 bitmap twice as wide as the input and just as tall, with the input drawn
 * centered horizontally and transparent margins on each side. A 100x50 input yields 200x50, with
 * the source spanning x 50 to 150.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bitmap widening transform 정의
 */
public class WideningTransform implements BitmapTransform {
    @Override
    public Bitmap transform(Bitmap src) {
        Bitmap extractedBitmap;
        int dstWidth = src.getWidth() * 2;
        int dstHeight = src.getHeight();
        extractedBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(extractedBitmap);
        canvas.drawBitmap(src, dstWidth / 4f, 0, new Paint());
        return extractedBitmap;
    }
}
