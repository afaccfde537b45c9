/*
 * Dialog click handler that cancels a pending user-data upload, if one was given, and then starts
 * the favorites count request directly, so the screen moves on without waiting for the upload's
 * result.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.DataUploadManager;

class CancelLoadingListener implements android.content.DialogInterface.OnClickListener {
    final FavoritesTabFragment fragment;
    final DataUploadManager loadingRequest;

    CancelLoadingListener(FavoritesTabFragment fragment, DataUploadManager uploadManager) {
        this.fragment = fragment;
        loadingRequest = uploadManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null manager is tolerated; the count request still runs.
        if (loadingRequest != null) {
            loadingRequest.cancel();
        }

        fragment.loadFavorites();
    }
}
