package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

/**
 * Reacts to a login attempt triggered by a failed balance fetch.
 */
class CoinErrorHandlerListener implements LoginListener {

    final CoinBalanceCallback2 owner;

    CoinErrorHandlerListener(CoinBalanceCallback2 object2) {
        owner = object2;
    }

    @Override
    public void onLoginSuccess(SocialAccount account) {
        // Retries the full refresh: the cached balance first, then a new fetch.
        owner.fragment.refreshCoinBalance();
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(owner.fragment.getActivity());
    }

    @Override
    public void onCancel() {
        // Cancelling the login closes the whole screen.
        owner.fragment.getActivity().finish();
    }

}
