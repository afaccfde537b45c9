/*
 * Once the profile update call succeeds, whatever its Boolean value, tells the login layout to
 * show the profile image of the current SessionManager session. A failure does nothing, and the
 * image stays as it was.
 */
package com.peldatia.android.linedeco.ui.customview;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.SessionManager;

/**
 * The session's profile image URL is up to date: shows the image.
 */
class FacebookProfileCallback implements ResultCallback<Boolean> {
    final UserLoginLayout layout;

    FacebookProfileCallback(UserLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(Boolean result) {
        layout.setProfileImage(SessionManager.getSession());
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
