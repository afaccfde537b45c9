/*
 * Follows the data upload that loadDownloads starts and keeps the upload dialog in step with it.
 * Success dismisses the dialog and fetches the counts, an error closes the dialog and shows the
 * error state, and a cancel shows the dialog.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.api.ResultListener;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;

class DownloadsProgressCallback implements ResultListener {

    final DownloadsTabFragment fragment;
    final UploadDataDialog uploadDialog;

    DownloadsProgressCallback(DownloadsTabFragment fragment, UploadDataDialog dialog) {
        this.fragment = fragment;
        this.uploadDialog = dialog;
    }

    @Override
    public void onCancel() {
        if (uploadDialog != null) {
            uploadDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        fragment.loadDownloadsFromServer();
    }

    @Override
    public void onError(ErrorType errorType) {
        if (uploadDialog != null) {
            uploadDialog.cancel();
        }
        // Loading is cleared only on this path, because no count request follows. After success
        // the flag stays set until DownloadCountCallback clears it.
        fragment.stateManager.setErrorState(EmptyViewState.ERROR, errorType);
        fragment.loading = false;
    }
}
