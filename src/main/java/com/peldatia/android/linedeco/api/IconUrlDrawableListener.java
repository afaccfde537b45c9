package com.peldatia.android.linedeco.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Wraps the bitmap in a BitmapDrawable using the given Resources, so its density follows that
 * display.
 */
final class IconUrlDrawableListener implements com.android.volley.Response.Listener<Bitmap> {
  final Resources resources;
  final DrawableLoadListener listener;

  IconUrlDrawableListener(Resources resources, DrawableLoadListener listener) {
    this.resources = resources;
    this.listener = listener;
  }

  @Override public void onResponse(Bitmap bitmap) {
    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
    listener.onLoaded(drawable);
  }
}
