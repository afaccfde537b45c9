/*
 * Reports how a wallpaper download or gallery copy ends: success, failure, or a user cancel.
 */
package com.peldatia.android.linedeco.api;

public interface DownloadCallback {
  public void onSuccess();

  public void onFailure();

  public void onCancel();
}
