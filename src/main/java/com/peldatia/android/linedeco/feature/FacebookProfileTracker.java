/*
 * Waits for the SDK's current profile after fetchProfile found none. When a token and a non-null
 * new profile are present, the account is filled through applyProfile; otherwise the listener gets
 * UNAUTHORIZED.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

class FacebookProfileTracker extends ProfileTracker {
    final FacebookAuthProvider provider;
    final SocialAccount session;
    final LoginListener listener;

    FacebookProfileTracker(FacebookAuthProvider provider, SocialAccount session, LoginListener listener) {
        this.provider = provider;
        this.session = session;
        this.listener = listener;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // Cancels the pending 20-second timeout first, so it cannot report a second result after
        // either outcome.
        provider.handler.removeCallbacksAndMessages(null);
        if (AccessToken.getCurrentAccessToken() != null && currentProfile != null) {
            Profile newProfile = Profile.getCurrentProfile();
            provider.applyProfile(newProfile, session, listener);
        } else {
            provider.notifyError(listener, ErrorType.UNAUTHORIZED);
        }
    }
}
