/*
 * Ties the main activity's upload dialog to an upload request. Success dismisses the dialog if it
 * is showing, error cancels it, and both drop the activity's reference to it.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.DataUploadManager;
import com.peldatia.android.linedeco.api.ResultListener;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.ActivityHelper;

class ProgressDialogCallback implements ResultListener {

    final MainActivity activity;

    final DataUploadManager request;

    ProgressDialogCallback(MainActivity activity, DataUploadManager request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onCancel() {
        // A cancel from the request shows the dialog again while the activity is alive. Once the
        // activity is gone, there is no dialog to show, so the request itself is cancelled
        // instead.
        if (ActivityHelper.isActivityAlive(activity)) {
            if (activity.uploadDialog != null) {
                activity.uploadDialog.show();
            }
        } else {
            request.cancel();
        }
    }

    @Override
    public void onSuccess() {
        if (activity.uploadDialog != null && activity.uploadDialog.isShowing()) {
            activity.uploadDialog.dismiss();
            activity.uploadDialog = null;
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (activity.uploadDialog != null) {
            activity.uploadDialog.cancel();
            activity.uploadDialog = null;
        }
    }
}
