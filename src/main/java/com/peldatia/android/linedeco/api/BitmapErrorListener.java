package com.peldatia.android.linedeco.api;

/**
 * Any load error becomes a bare onError, and the error detail is dropped.
 */
final class BitmapErrorListener implements com.android.b.x {

  final BitmapLoadListener listener;

  BitmapErrorListener(BitmapLoadListener listener) {
    this.listener = listener;
  }

  @Override public void a(com.android.b.ad error) {
    listener.onError();
  }
}
