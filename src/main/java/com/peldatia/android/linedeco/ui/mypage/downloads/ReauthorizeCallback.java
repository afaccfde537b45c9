/*
 * Continues a count request that failed with REAUTHORIZE, through the fragment held by the
 * DownloadCountCallback. A successful login fetches the counts again, a login error shows the
 * authorize-failed dialog, and a cancel does nothing. On the error and cancel paths the fragment's
 * loading flag is left set.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class ReauthorizeCallback implements LoginListener {
    final DownloadCountCallback callback;

    ReauthorizeCallback(DownloadCountCallback downloadCountCallback) {
        this.callback = downloadCountCallback;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        callback.fragment.loadDownloadsFromServer();
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(callback.fragment.getActivity());
    }

    @Override
    public void onCancel() {

    }
}
