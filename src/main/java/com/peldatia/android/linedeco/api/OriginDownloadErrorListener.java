/*
 * Handles a failed wallpaper origin download. A null or finishing activity gets only a toast on
 * the application context and no callback. Otherwise the progress dialog closes and a ParseError
 * is judged by the file on disk. Any other error deletes the file, shows a toast picked by error
 * type, logs RequestError through logVolleyTimeout, and then reports onFailure.
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.RequestError;
import com.android.volleyextend.TimeoutError;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.dialog.InviteResultRunnable;
import com.peldatia.android.linedeco.util.FileUtils;

final class OriginDownloadErrorListener implements com.android.volley.Response.ErrorListener {
  final Activity activity;
  final InviteResultRunnable progressDialog;
  final String filePath;
  final DownloadCallback callback;

  OriginDownloadErrorListener(Activity activity, InviteResultRunnable progressDialog, String filePath,
      DownloadCallback callback) {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.filePath = filePath;
    this.callback = callback;
  }

  /**
   * The early return for a dead activity calls neither onSuccess nor onFailure.
   */
  @Override public void onErrorResponse(com.android.volley.VolleyError imageLoadError) {
    if (!WallpaperDownloader.isActivityAlive(activity)) {
      Toast.makeText(LineDecoApplication.getAppContext(),
          LineDecoApplication.getAppContext().getString(R.string.android_error_try_again),
          Toast.LENGTH_LONG).show();
      return;
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // For com.android.volley.ParseError errors the file is kept, and the result depends on whether it exists, as
    // on the success path.
    if (imageLoadError instanceof com.android.volley.ParseError) {
      if (!FileUtils.fileExistsSafely(filePath)) {
        callback.onFailure();
      } else {
        callback.onSuccess();
      }
      return;
    }
    // Deletes what the request wrote, so a later existence check on this path does not find an
    // incomplete download.
    FileUtils.deleteFile(filePath);
    // TimeoutError gets its own message, while RequestError and every other error share the
    // try-again message.
    if (imageLoadError instanceof TimeoutError) {
      Toast.makeText(activity,
          activity.getString(R.string.android_wallpaper_download_usb_error), Toast.LENGTH_LONG)
          .show();
    } else if (imageLoadError instanceof RequestError) {
      com.android.volley.Request request = ((RequestError) imageLoadError).getRequest();
      WallpaperDownloader.logVolleyTimeout(request);
      Toast.makeText(activity, activity.getString(R.string.android_error_try_again),
          Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(activity, activity.getString(R.string.android_error_try_again),
          Toast.LENGTH_LONG).show();
    }
    // Reached for every non-ParseError failure, after the file is gone and the toast is shown.
    callback.onFailure();
  }
}
