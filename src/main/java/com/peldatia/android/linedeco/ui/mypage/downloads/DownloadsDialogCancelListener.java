/*
 * Handles the cancel button of the upload dialog. It stops the upload if an upload manager was
 * given, then fetches the download counts from the server directly, without the upload.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.DataUploadManager;

class DownloadsDialogCancelListener implements DialogInterface.OnClickListener {

    final DownloadsTabFragment fragment;
    final DataUploadManager uploadManager;

    DownloadsDialogCancelListener(DownloadsTabFragment tabFragment, DataUploadManager uploadManager) {
        this.fragment = tabFragment;
        this.uploadManager = uploadManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (uploadManager != null) {
            uploadManager.cancel();
        }
        fragment.loadDownloadsFromServer();
    }
}
