/*
 * Handles a finished widget file download. If the activity is still alive, it closes the loading
 * dialog and checks the target path on disk, then reports onMissing or onChecked(false).
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;

import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.FileUtils;

final class FileCheckListener implements com.android.volley.Response.Listener<Boolean> {
  final Activity activity;
  final LoadingDialog dialog;
  final String filePath;
  final FileCheckCallback callback;

  FileCheckListener(Activity activity, LoadingDialog dialog, String filePath,
      FileCheckCallback callback) {
    this.activity = activity;
    this.dialog = dialog;
    this.filePath = filePath;
    this.callback = callback;
  }

  /**
   * The Boolean response is ignored, because presence on disk decides the outcome. A null or
   * finishing activity gets no callback at all.
   */
  @Override public void onResponse(Boolean isLoaded) {
    if (!WallpaperDownloader.isActivityAlive(activity)) {
      return;
    }
    if (dialog != null) {
      dialog.dismiss();
    }
    if (!FileUtils.fileExistsSafely(filePath)) {
      callback.onMissing();
    } else {
      callback.onChecked(false);
    }
  }
}
