/*
 * Receives the outcome of a bitmap load: the decoded image, or an error with no detail.
 */
package com.peldatia.android.linedeco.api;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
  public void onImageLoaded(Bitmap bitmap);
  
  public void onError();
}
