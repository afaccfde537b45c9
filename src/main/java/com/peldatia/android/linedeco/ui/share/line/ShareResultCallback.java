/*
 * Handles the result of a LINE message share from LineMessageSendActivity. On success it dismisses
 * the progress, passes the success string resource to updateTextCount and finishes the activity.
 * REAUTHORIZE hands off to SessionManager with ShareAuthErrorHandler so the send can be retried.
 * Any other error passes the failure string resource, and the screen stays open.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.feature.SessionManager;

class ShareResultCallback implements ResultCallback<Dummy> {
    final LineMessageSendActivity activity;

    ShareResultCallback(LineMessageSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Dummy dummy) {
        activity.dismissProgress();
        activity.updateTextCount(R.string.android_lineshare_shared_successfully);
        activity.finish();
    }

    @Override
    public void onError(ErrorType errorType) {
        if (errorType == ErrorType.REAUTHORIZE) {
            activity.dismissProgress();
            SessionManager.handleError(errorType, activity, new ShareAuthErrorHandler(this));
        } else {
            activity.dismissProgress();
            activity.updateTextCount(R.string.android_lineshare_alert_shared_failure);
        }
    }
}
