/*
 * Receives a decoded BitmapDrawable when it is ready; VolleyImageListener calls it.
 */
package com.android.volleyextend.imageloader;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapDrawableCallback {
    void onBitmapReady(BitmapDrawable bitmap);
}
