/*
 * Login outcome handler used when the balance check fails with a non-maintenance error. Success
 * restarts the check through showAlreadyPurchased, a login error shows the authorize-failed
 * dialog, and cancel does nothing.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class PurchaseResultListener implements LoginListener {
    final CoinBalanceCheckCallback parent;

    PurchaseResultListener(CoinBalanceCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginSuccess(SocialAccount account) {
        parent.activity.showAlreadyPurchased();
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(parent.activity);
    }

    @Override
    public void onCancel() {
    }
}
