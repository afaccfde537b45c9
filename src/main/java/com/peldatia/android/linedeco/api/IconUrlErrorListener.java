package com.peldatia.android.linedeco.api;

/**
 * Drops the error detail; the listener only learns that loading failed.
 */
final class IconUrlErrorListener implements com.android.volley.Response.ErrorListener {
  final DrawableLoadListener listener;

  IconUrlErrorListener(DrawableLoadListener listener) {
    this.listener = listener;
  }

  @Override public void onErrorResponse(com.android.volley.VolleyError imageLoadError) {
    listener.onError();
  }
}
