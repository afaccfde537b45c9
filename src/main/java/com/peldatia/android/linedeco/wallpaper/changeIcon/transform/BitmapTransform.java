package com.peldatia.android.linedeco.wallpaper.changeIcon.transform;

import android.graphics.Bitmap;

/**
 * Bitmap transform 타입 정의
 */
public interface BitmapTransform {
    /**
     * May return a new bitmap or the input itself, depending on the implementation.
     */
    Bitmap transform(Bitmap bitmap);

}
