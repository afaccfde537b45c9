/*
 * Receives the SDK login outcome for one performLogin call. Success builds a FACEBOOK
 * SocialAccount from the result's token and its expiry in epoch milliseconds, then passes it to
 * fetchProfile. Cancel is forwarded as a cancel, and any SDK exception becomes AUTHORIZE_FAILED;
 * the exception itself is dropped.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final FacebookAuthProvider provider;
    final LoginListener listener;

    FacebookLoginCallback(FacebookAuthProvider provider, LoginListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        onLoginResult(loginResult);
    }

	public void onLoginResult(LoginResult loginResult) {

		SocialAccount session = new SocialAccount(LoginProvider.FACEBOOK);
		session.setAccessToken(loginResult.getAccessToken().getToken());
		session.setExpirationTime(loginResult.getAccessToken().getExpires().getTime());
		provider.fetchProfile(session, listener);
	}

    @Override
    public void onCancel() {
        provider.notifyCancel(listener);
    }

    @Override
    public void onError(FacebookException exception) {
        provider.notifyError(listener, ErrorType.AUTHORIZE_FAILED);
    }
}
