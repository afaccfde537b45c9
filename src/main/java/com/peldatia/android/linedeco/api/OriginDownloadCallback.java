package com.peldatia.android.linedeco.api;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

/**
 * Chains a finished origin download into the gallery copy. The wrapped callback hears of success
 * only through copyOriginToGallery, and of a failure or a cancel at once.
 */
final class OriginDownloadCallback implements DownloadCallback {
  final Activity activity;
  final BaseWallpaper wallpaper;
  final DownloadCallback callback;

  OriginDownloadCallback(Activity activity, BaseWallpaper wallpaper,
      DownloadCallback callback) {
    this.activity = activity;
    this.wallpaper = wallpaper;
    this.callback = callback;
  }

  @Override public void onSuccess() {
    WallpaperDownloader.copyOriginToGallery(activity, wallpaper, callback);
  }

  @Override public void onFailure() {
    callback.onFailure();
  }

  @Override public void onCancel() {
    callback.onCancel();
  }
}
