/*
 * Handles a finished wallpaper origin download. With the activity alive, it sets the progress
 * dialog to 100 and closes it. It then reports success or failure by whether the origin file now
 * exists.
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;

import com.peldatia.android.linedeco.ui.dialog.InviteResultRunnable;
import com.peldatia.android.linedeco.util.FileUtils;

final class OriginCheckListener implements com.android.volley.Response.Listener<Boolean> {
  final Activity activity;
  final InviteResultRunnable progressDialog;
  final String filePath;
  final DownloadCallback callback;

  OriginCheckListener(Activity activity, InviteResultRunnable progressDialog,
      String filePath, DownloadCallback callback) {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.filePath = filePath;
    this.callback = callback;
  }

  /**
   * The Boolean response is not consulted. A null or finishing activity gets no callback and the
   * dialog is left as is.
   */
  @Override public void onResponse(Boolean isEmpty) {
    if (!WallpaperDownloader.isActivityAlive(activity)) {
      return;
    }
    if (progressDialog != null) {
      progressDialog.setProgress(100);
      progressDialog.dismiss();
    }
    if (!FileUtils.fileExistsSafely(filePath)) {
      callback.onFailure();
    } else {
      callback.onSuccess();
    }
  }
}
