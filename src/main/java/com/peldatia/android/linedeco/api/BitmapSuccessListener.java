/*
 * Success half of the Volley adapter pair used by WallpaperDownloader.loadBitmap.
 * BitmapErrorListener is the error half, and it wraps the same BitmapLoadListener.
 */
package com.peldatia.android.linedeco.api;

import android.graphics.Bitmap;

/**
 * Hands a loaded bitmap to BitmapLoadListener.onImageLoaded.
 */
final class BitmapSuccessListener implements com.android.volley.Response.Listener<Bitmap> {

  final BitmapLoadListener listener;
  
  BitmapSuccessListener(BitmapLoadListener listener) {
    this.listener = listener;
  }

  @Override public void onResponse(Bitmap bitmap) {
    listener.onImageLoaded(bitmap);
  }
}
