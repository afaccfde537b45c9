/*
 * Handles the outcome of the re-login that ShareResultCallback starts after a REAUTHORIZE error. A
 * successful login calls sendMessage again, a login error shows the authorize-failed dialog, and a
 * cancel leaves the screen as it is.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class ShareAuthErrorHandler implements LoginListener {
    final ShareResultCallback parent;

    ShareAuthErrorHandler(ShareResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        // pass
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(parent.activity);
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        // Skips the retry if the activity is already finishing by the time login completes.
        if (!parent.activity.isFinishing()) {
            parent.activity.sendMessage();
        }
    }
}
