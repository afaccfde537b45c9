/*
 * Runs when the user cancels the download progress dialog. It stops the in-flight
 * ImageDownloadRequest, if there is one, and then calls the DownloadCallback's onCancel.
 */
package com.peldatia.android.linedeco.api;

import com.android.volleyextend.imageloader.ImageDownloadRequest;
import com.peldatia.android.linedeco.ui.dialog.CancelCallback;

final class DownloadCancelListener implements CancelCallback {
  final ImageDownloadRequest request;
  final DownloadCallback callback;

  DownloadCancelListener(ImageDownloadRequest request, DownloadCallback callback) {

    this.request = request;
    this.callback = callback;
  }

  @Override public void onCancel() {
    // A null request is tolerated, and the callback still hears of the cancel.
    if (request != null) {
      request.cancel();
    }
    callback.onCancel();
  }
}
