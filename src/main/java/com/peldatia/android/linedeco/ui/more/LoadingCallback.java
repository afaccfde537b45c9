/*
 * Ties a ResultListener's three outcomes to an UploadDataDialog: cancellation calls show, success
 * dismisses the dialog and an error cancels it.
 */
package com.peldatia.android.linedeco.ui.more;

import com.peldatia.android.linedeco.api.ResultListener;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.dialog.UploadDataDialog;

/**
 * Callback implementation during loading data
 */
class LoadingCallback implements ResultListener {
    final MoreFragment owner;
    /**
     * May be null; each callback checks it first, so with no dialog all three callbacks do
     * nothing.
     */
    final UploadDataDialog progressDialog;

    LoadingCallback(final MoreFragment owner, final UploadDataDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCancel() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (progressDialog != null) {
            // Unlike dismiss, Dialog.cancel also runs the dialog's cancel listener, if one is set,
            // before closing it.
            progressDialog.cancel();
        }
    }
}
