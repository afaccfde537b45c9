/*
 * Receives the outcome of the Facebook profile-picture fetch started by ProfileHolder.login; any
 * result, true or false, makes the holder load the current session's picture, and errors do
 * nothing.
 */
package com.peldatia.android.linedeco.ui.recycler.profile;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.SessionManager;

class FacebookLoginCallback implements ResultCallback<Boolean> {

    final ProfileHolder owner;

    FacebookLoginCallback(ProfileHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean result) {
        owner.loadProfile(SessionManager.getSession());
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
