/*
 * Dialog button handler that cancels the upload request it was built with; a null request makes
 * the click do nothing, and the stored activity is not used here.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.DataUploadManager;

class CancelOnClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    final DataUploadManager request;

    CancelOnClickListener(MainActivity activity, DataUploadManager request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (request != null) {
            request.cancel();
        }
    }
}
