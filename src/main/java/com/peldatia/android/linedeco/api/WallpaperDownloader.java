/*
 * Downloads wallpaper and widget image files and records downloaded wallpapers in the
 * tblDownloaded table. applyWallpaper is the main entry. A filtered image is renamed into the
 * gallery path. Otherwise an existing gallery file ends the work at once, an existing origin file
 * is copied to the gallery, and a missing one is downloaded first with a progress dialog and then
 * copied through OriginDownloadCallback. Once a new gallery file exists, the wallpaper is saved
 * through sessionManager, the file is scanned, the download is broadcast, retention pushes are
 * rescheduled and the time is marked, before onSuccess.
 */
package com.peldatia.android.linedeco.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidget;
import com.peldatia.android.linedeco.db.DecoDbHelper;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.dialog.LoadingDialog;
import com.peldatia.android.linedeco.ui.dialog.InviteResultRunnable;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.RetryKey;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.android.volleyextend.imageloader.CacheWriteRequest;
import com.android.volleyextend.imageloader.ImageDownloadRequest;

import java.util.HashMap;
import java.util.Map;

public class WallpaperDownloader extends DecoDao {

  private static final String TABLE_NAME = "tblDownloaded";

  @Override protected String getTableName() {
    return TABLE_NAME;
  }

  @Override protected String[] getColumns() {
    return DecoDbHelper.downloadColumns;
  }

  @Override protected int getTypeColumn() {
    return 1;
  }

  @Override protected int getBodyColumn() {
    return 3;
  }

  /**
   * Writes a row only while user data is not uploaded, and does nothing after upload. An existing
   * row is deleted before the insert, so the row is replaced rather than duplicated.
   */
  public <T> void saveOrUpdate(T obj) {
    if (!PreferenceHelper.isUserDataUploaded()) {
      if (existsDecoObject(obj)) {
        deleteDeco(obj);
      }
      insertDeco(obj);
    }
  }

  /**
   * A null URI fails at once without a request. Otherwise the image is decoded unscaled as
   * ARGB_8888, and the result reaches the listener through BitmapSuccessListener or
   * BitmapErrorListener.
   */
  public static void loadBitmap(String fileUri, BitmapLoadListener listener) {
    if (fileUri == null) {
      listener.onError();
      return;
    }
    com.android.volley.toolbox.ImageRequest request =
        new com.android.volley.toolbox.ImageRequest(fileUri, new BitmapSuccessListener(listener), 0, 0,
            Bitmap.Config.ARGB_8888, new BitmapErrorListener(listener));
    ApiManager.enqueueVolley(request);
  }

  /**
   * If the file already exists, onChecked(true) is reported with no download and no dialog.
   * Otherwise a cancelable loading dialog stays up while CacheWriteRequest writes the URL's
   * content to the widget's download path. FileCheckListener or FileDownloadErrorListener then
   * closes the dialog.
   */
  public static void downloadWidgetFile(final Activity activity, BaseWidget widget,
      final FileCheckCallback callback) {
    if (widget.isExistDownloadFile()) {
      callback.onChecked(true);
      return;
    }
    String origin = widget.getDownloadUrl();
    String filePath = widget.getDownloadPath();
    final LoadingDialog dialog = new LoadingDialog(activity, "");
    dialog.setCancelable(true);
    dialog.show();
    CacheWriteRequest request = new CacheWriteRequest(origin, filePath,
        new FileCheckListener(activity, dialog, filePath, callback),
        new FileDownloadErrorListener(activity, dialog, filePath, callback));
    ApiManager.enqueueImageAlt(request);
  }

  /**
   * Downloads the origin file while a progress dialog shows. A null activity or wallpaper returns
   * with no callback. An existing origin file ends in onSuccess, unless isGalleryDownload is true;
   * then it is downloaded again and overwritten.
   */
  public static void downloadWallpaper(final Activity activity, final BaseWallpaper wallpaper,
      final DownloadCallback callback, boolean isGalleryDownload) {
    if (activity == null || wallpaper == null) {
      return;
    }
    if (wallpaper.isExistOriginFile()) {
      if (isGalleryDownload) {
        AppLog.debug("DownloadBO", "baseWallpaper.isExistOriginFile, but Overwrite!");
      } else {
        AppLog.debug("DownloadBO", "baseWallpaper.isExistOriginFile");
        callback.onSuccess();
        return;
      }
    }
    final String originFilePath = wallpaper.getOriginFullpath();
    String downloadUrl = wallpaper.getDownloadUrl();
    final InviteResultRunnable progressDialog = new InviteResultRunnable(activity, null);
    progressDialog.setMax(100);
    progressDialog.setCancelable(true);
    progressDialog.setProgress(0);
    progressDialog.show();
    ImageDownloadRequest request = new ImageDownloadRequest(downloadUrl, originFilePath,
        new OriginCheckListener(activity, progressDialog, originFilePath, callback),
        new OriginDownloadErrorListener(activity, progressDialog, originFilePath, callback));
    // Attached after the request is built, since DownloadCancelListener needs the request to
    // cancel it when the dialog is cancelled.
    progressDialog.setCancelCallback(new DownloadCancelListener(request, callback));
    ApiManager.enqueueImage(request);
  }

  /**
   * A null activity counts as not alive, so the listeners skip dialog and callback work once the
   * screen is gone.
   */
  static boolean isActivityAlive(Activity activity) {
    return activity != null && !activity.isFinishing();
  }

  /**
   * Sends the request's URL and simple class name as a map string under RetryKey.VolleyTimeout.
   * The download error listeners call it from their RequestError branch.
   */
  static void logVolleyTimeout(com.android.volley.Request request) {
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("Request", request.getUrl());
    params.put("Class", request.getClass().getSimpleName());
    CrashReporter.sendReport(RetryKey.VolleyTimeout, String.valueOf(params));
  }

  /**
   * Same as applyWallpaper with filtered set to false.
   */
  public static void downloadWallpaper(Activity activity, BaseWallpaper baseWallpaper,
      DownloadCallback downloadCallback) {
    applyWallpaper(false, activity, baseWallpaper, downloadCallback);
  }

  /**
   * With filtered true, the filtered image at getFilteredImagePath is renamed to the gallery
   * filter path, and the wallpaper is pointed at the new path and saved before the finishing steps
   * run. Nothing on that branch catches an exception, so a failure there propagates instead of
   * reaching onFailure.
   */
  public static void applyWallpaper(boolean filtered, Activity activity, BaseWallpaper
      baseWallapper, DownloadCallback downloadCallback) {
    if (filtered) {
      String galleryFileNamePng = baseWallapper.getGalleryFileterFullpath();
      FileUtils.renameFile(baseWallapper.getFilteredImagePath(), galleryFileNamePng);
      // Must follow the rename, since the media scan reads the path back from the wallpaper.
      baseWallapper.setFilteredImagePath(galleryFileNamePng);
      LineDecoApplication.sessionManager.saveOrUpdate(baseWallapper);
      DecoFileUtil.scanMediaFile(activity, baseWallapper.getFilteredImagePath());
      WallpaperDownloadReceiver.sendWallpaperDownload(activity, baseWallapper);
      RetentionPushScheduler.rescheduleAll(activity);
      PreferenceHelper.markLastDownloadWallpaperTime();
      downloadCallback.onSuccess();
    } else {
      // An existing gallery file needs no copy. The wallpaper is saved only if it has no row yet,
      // and success is reported without the broadcast, push reschedule or time mark.
      if (baseWallapper.isExistGalleryFile()) {
        if (!LineDecoApplication.sessionManager.existsDecoObject(baseWallapper)) {
          LineDecoApplication.sessionManager.saveOrUpdate(baseWallapper);
        }
        downloadCallback.onSuccess();
      } else {
        // Origin missing: it is downloaded first. OriginDownloadCallback then calls
        // copyOriginToGallery on success and passes a failure or cancel straight through.
        if (!baseWallapper.isExistOriginFile()) {
          downloadWallpaper(activity, baseWallapper,
              new OriginDownloadCallback(activity, baseWallapper, downloadCallback), true);
        } else {
          copyOriginToGallery(activity, baseWallapper, downloadCallback);
        }
      }
    }
  }

  /**
   * Any exception is printed, and downloadCallback then receives onFailure.
   */
  static void copyOriginToGallery(final Activity activity, BaseWallpaper baseWallapper,
      DownloadCallback downloadCallback) {
    // Copies origin to gallery, then saves, scans, broadcasts, reschedules and marks the time, in
    // that order. The save comes after the copy, so a row is stored only once the gallery file is
    // written. An exception at any step skips the later ones, and one thrown by onSuccess itself
    // also ends in onFailure.
    try {
      FileUtils.copyFile(baseWallapper.getOriginFullpath(), baseWallapper.getGalleryFullpath());
      LineDecoApplication.sessionManager.saveOrUpdate(baseWallapper);
      DecoFileUtil.scanMediaFile(activity, baseWallapper.getGalleryFullpath());
      WallpaperDownloadReceiver.sendWallpaperDownload(activity, baseWallapper);
      RetentionPushScheduler.rescheduleAll(activity);
      PreferenceHelper.markLastDownloadWallpaperTime();
      downloadCallback.onSuccess();
    } catch (Exception e) {
      e.printStackTrace();
      downloadCallback.onFailure();
    }
  }
}
