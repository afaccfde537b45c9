/*
 * Wraps a bitmap from the BaseIcon overload of IconManager.loadIconDrawable in a BitmapDrawable
 * built with the given Resources, so it takes that display's density. The drawable is then passed
 * to the DrawableLoadListener.
 */
package com.peldatia.android.linedeco.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class IconDrawableLoadListener implements com.android.volley.Response.Listener<Bitmap> {
  final Resources resources;
  final DrawableLoadListener listener;

  IconDrawableLoadListener(Resources resources, DrawableLoadListener listener) {
    this.resources = resources;
    this.listener = listener;
  }

  @Override public void onResponse(Bitmap bitmap) {
    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
    listener.onLoaded(drawable);
  }
}
