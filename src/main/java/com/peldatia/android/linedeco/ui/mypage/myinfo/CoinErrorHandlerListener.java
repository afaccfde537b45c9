package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

/**
 * Reacts to the login prompted by error handling. Success reloads the balance, failure shows a
 * dialog, and cancelling closes the activity.
 */
class CoinErrorHandlerListener implements LoginListener {

    final CoinBalanceCallback owner;

    CoinErrorHandlerListener(CoinBalanceCallback owner){
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        owner.owner.refreshBalance();
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(owner.owner.getActivity());
    }

    @Override
    public void onCancel() {
        owner.owner.getActivity().finish();
    }

}
