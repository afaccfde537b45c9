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

    final PurchasePointBalanceCallback owner2;

    CoinErrorHandlerListener(CoinBalanceCallback owner){
        this.owner = owner;
        this.owner2 = null;
    }

    CoinErrorHandlerListener(PurchasePointBalanceCallback object2) {
        this.owner = null;
        owner2 = object2;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        if (owner != null) {
            owner.owner.refreshBalance();
        } else {
            // Retries the full refresh: the cached balance first, then a new fetch.
            owner2.fragment.refreshCoinBalance();
        }
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        if (owner != null) {
            SessionManager.showAuthorizeFailedDialog(owner.owner.getActivity());
        } else {
            SessionManager.showAuthorizeFailedDialog(owner2.fragment.getActivity());
        }
    }

    @Override
    public void onCancel() {
        // Cancelling the login closes the whole screen.
        if (owner != null) {
            owner.owner.getActivity().finish();
        } else {
            owner2.fragment.getActivity().finish();
        }
    }

}
