/*
 * Handles a failed widget file download. A null or finishing activity gets only a toast on the
 * application context and no callback. Otherwise the dialog closes and a ParseError is judged by
 * the file on disk, as on success. Any other error deletes the file at the target path and shows a
 * toast picked by error type; RequestError is also reported through logVolleyTimeout.
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.android.volleyextend.RequestError;
import com.android.volleyextend.TimeoutError;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.util.FileUtils;

final class FileDownloadErrorListener implements com.android.volley.Response.ErrorListener {
  final Activity activity;
  final LoadingDialog dialog;
  final String filePath;
  final FileCheckCallback callback;

  FileDownloadErrorListener(Activity activity, LoadingDialog dialog, String filePath,
      FileCheckCallback callback) {
    this.activity = activity;
    this.dialog = dialog;
    this.filePath = filePath;
    this.callback = callback;
  }


  /**
   * On every non-ParseError path the FileCheckCallback is not called, so the toast is the only
   * outcome the user sees.
   */
  @Override public void onErrorResponse(com.android.volley.VolleyError imageLoadError) {
    if (!WallpaperDownloader.isActivityAlive(activity)) {
      // The application context is used here because the activity is null or finishing.
      Toast.makeText(LineDecoApplication.getAppContext(),
          LineDecoApplication.getAppContext().getString(R.string.android_error_try_again),
          Toast.LENGTH_LONG).show();
      return;
    }
    if (dialog != null) {
      dialog.dismiss();
    }
    // For com.android.volley.ParseError errors the file is kept, and the result depends on whether it exists, as
    // on the success path.
    if (imageLoadError instanceof com.android.volley.ParseError) {
      if (!FileUtils.fileExistsSafely(filePath)) {
        callback.onMissing();
      } else {
        callback.onChecked(false);
      }
      return;
    }
    // Removes whatever the request left at the path before the error message is shown.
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
  }
}
