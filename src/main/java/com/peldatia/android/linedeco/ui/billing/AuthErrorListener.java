/*
 * Handles the login outcome when a purchase asks for reauthorization. Success restarts the
 * purchase through the activity's existing PurchaseFlow, while an error or a cancel closes the
 * billing screen.
 */
package com.peldatia.android.linedeco.ui.billing;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class AuthErrorListener implements LoginListener {

    final BillingResultListener listener;

    AuthErrorListener(BillingResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        // The failure dialog is shown before finish, using the activity as its context.
        SessionManager.showAuthorizeFailedDialog(listener.activity);
        listener.activity.finish();
    }

    @Override
    public void onCancel() {
        listener.activity.finish();
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        listener.activity.billingManager.startPurchase();
    }
}
