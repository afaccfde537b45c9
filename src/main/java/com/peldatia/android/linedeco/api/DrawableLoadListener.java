/*
 * Receives an icon image wrapped as a BitmapDrawable, or an error with no detail.
 */
package com.peldatia.android.linedeco.api;

import android.graphics.drawable.BitmapDrawable;

public interface DrawableLoadListener {
  public void onLoaded(BitmapDrawable drawable);

  public void onError();
}
