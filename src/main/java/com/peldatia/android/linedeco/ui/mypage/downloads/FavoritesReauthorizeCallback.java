/*
 * Login result handler used after the favorites count request fails with REAUTHORIZE. A successful
 * login repeats the count request through the fragment held by the originating
 * UserDataCountCallback. A failed login shows the authorization-failed dialog. A cancelled login
 * does nothing.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class FavoritesReauthorizeCallback implements LoginListener {
    final UserDataCountCallback parent;

    FavoritesReauthorizeCallback(UserDataCountCallback callback) {
        parent = callback;
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(parent.fragment.getActivity());
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        parent.fragment.loadFavorites();
    }

    @Override
    public void onCancel() {
    }

}
