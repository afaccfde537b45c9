package com.peldatia.android.linedeco.weather.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs the weather background for its reflection: the picture is shrunk by the radius and drawn
 * back at full size with filtering.
 */
class BlurHelper {

    static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        int width = Math.max(1, bitmap.getWidth() / radius);
        int height = Math.max(1, bitmap.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
