/*
 * Receives the outcome of the user-data upload started by FavoritesTabFragment.loadUserDataCount
 * and updates the upload dialog and the fragment from it. Success closes the dialog and moves on
 * to the favorites count request. An error cancels the dialog, shows the error type in the
 * fragment's state view and clears isLoading, so the retry button can start a new load.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.api.ResultListener;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;

class FavoritesLoadCallback implements ResultListener {

    final FavoritesTabFragment fragment;
    final UploadDataDialog loadingDialog;

    FavoritesLoadCallback(FavoritesTabFragment fragment, UploadDataDialog dialog) {
        this.fragment = fragment;
        loadingDialog = dialog;
    }

    @Override
    public void onCancel() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        fragment.loadFavorites();
    }

    @Override
    public void onError(ErrorType errorType) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        fragment.stateView.setErrorState(EmptyViewState.ERROR, errorType);
        fragment.isLoading = false;
    }
}
