package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

/**
 * Reacts to the login prompted by error handling after a failed balance fetch, on the point screen
 * (CoinBalanceCallback) or the purchase screen (PurchasePointBalanceCallback). Success reloads the balance,
 * failure shows a dialog, and cancelling closes the activity.
 */
class CoinErrorHandlerListener implements LoginListener {

    final CoinBalanceCallback owner;

    final PurchasePointBalanceCallback purchaseOwner;

    CoinErrorHandlerListener(CoinBalanceCallback owner){
        this.owner = owner;
        this.purchaseOwner = null;
    }

    CoinErrorHandlerListener(PurchasePointBalanceCallback callback) {
        this.owner = null;
        purchaseOwner = callback;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        if (owner != null) {
            owner.owner.refreshBalance();
        } else {
            // Retries the full refresh: the cached balance first, then a new fetch.
            purchaseOwner.fragment.refreshCoinBalance();
        }
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        if (owner != null) {
            SessionManager.showAuthorizeFailedDialog(owner.owner.getActivity());
        } else {
            SessionManager.showAuthorizeFailedDialog(purchaseOwner.fragment.getActivity());
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the login closes the whole screen.
        if (owner != null) {
            owner.owner.getActivity().finish();
        } else {
            purchaseOwner.fragment.getActivity().finish();
        }
    }

}
