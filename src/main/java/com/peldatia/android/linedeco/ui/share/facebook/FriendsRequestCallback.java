/*
 * Completion handler for the invitable friends Graph request. It writes the whole response text to
 * the log at error level under PickerActivity's tag, whatever the outcome.
 */
package com.peldatia.android.linedeco.ui.share.facebook;

import com.peldatia.android.linedeco.util.logging.AppLog;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class FriendsRequestCallback implements GraphRequest.Callback {
    final PickerActivity activity;

    FriendsRequestCallback(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        AppLog.error(PickerActivity.TAG, graphResponse.toString());
    }
}
