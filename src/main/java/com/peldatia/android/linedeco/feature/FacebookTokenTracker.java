/*
 * Records each new non-null access token through the provider's recordLogin, passing the token and
 * its expiry in epoch milliseconds, with both other arguments null; a change to a null token is
 * ignored.
 */
package com.peldatia.android.linedeco.feature;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

class FacebookTokenTracker extends AccessTokenTracker {
    final FacebookAuthProvider provider;

    FacebookTokenTracker(FacebookAuthProvider provider) {
        this.provider = provider;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        if (currentAccessToken != null) {
            provider.recordLogin(LoginProvider.FACEBOOK,
                    currentAccessToken.getToken(), null, null,
                    currentAccessToken.getExpires().getTime());
        }
    }
}
