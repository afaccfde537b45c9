package com.peldatia.android.linedeco.api;

/**
 * Drops the error detail; the listener only learns that loading failed.
 */
final class IconUrlErrorListener implements com.android.b.x {
  final DrawableLoadListener listener;

  IconUrlErrorListener(DrawableLoadListener listener) {
    this.listener = listener;
  }

  @Override public void a(com.android.b.ad imageLoadError) {
    listener.onError();
  }
}
