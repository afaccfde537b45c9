package com.peldatia.android.linedeco.api;

import android.graphics.Bitmap;

/**
 * Hands a loaded bitmap to BitmapLoadListener.onLoaded.
 */
final class BitmapSuccessListener implements com.android.b.y<Bitmap> {

  final BitmapLoadListener listener;
  
  BitmapSuccessListener(BitmapLoadListener listener) {
    this.listener = listener;
  }

  @Override public void a(Bitmap bitmap) {
    listener.onLoaded(bitmap);
  }
}
