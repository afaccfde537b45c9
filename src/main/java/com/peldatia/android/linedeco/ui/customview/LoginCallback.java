/*
 * On a successful user lookup, shows the layout's point text and profile image view. The balance
 * is read from SessionManager's current user, not from the result passed in. Errors change
 * nothing, so both views keep whatever visibility they had before.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.feature.SessionManager;

/**
 * The server knows the signed-in user: shows the points and the profile image.
 */
class LoginCallback implements ResultCallback<BaseUser> {
    final UserLoginLayout layout;

    LoginCallback(UserLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(BaseUser result) {
        layout.pointTextView.setText(String.valueOf(SessionManager.getUser().getCoinBalance()));
        layout.pointTextView.setVisibility(View.VISIBLE);
        layout.profileImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
