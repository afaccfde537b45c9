/*
 * Maps a login started by verifyToken back to a boolean token check. A successful login re-runs
 * requestUserInfo with the original callback, while an error or a cancel reports false. With a
 * null callback, failures report nothing.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.bean.ErrorType;

class ProviderLoginListener implements LoginListener {
    final FacebookAuthProvider provider;
    final LoginResultCallback callback;

    ProviderLoginListener(FacebookAuthProvider provider, LoginResultCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess(SocialAccount session) {
        provider.requestUserInfo(callback);
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
