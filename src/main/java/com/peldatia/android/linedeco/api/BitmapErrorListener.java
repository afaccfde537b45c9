/*
 * Adapts a Volley image-request failure into BitmapLoadListener.onError. The VolleyError is
 * dropped, so the caller learns only that loading failed.
 */
package com.peldatia.android.linedeco.api;

final class BitmapErrorListener implements com.android.volley.Response.ErrorListener {

  final BitmapLoadListener listener;

  BitmapErrorListener(BitmapLoadListener listener) {
    this.listener = listener;
  }

  @Override public void onErrorResponse(com.android.volley.VolleyError error) {
    listener.onError();
  }
}
