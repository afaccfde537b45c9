/*
 * Login listener that resumes a deco purchase after sign-in succeeds. It calls
 * ApiManager.fetchPurchase with the deco's type number and sequence, and the reply goes to the
 * balance callback that the DecoDetailActivity creates. A login error shows the authorize-failed
 * dialog, and cancelling does nothing.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;

class DecoApplyCallback implements LoginListener {
    final DecoDetailActivity activity;
    final BaseDeco deco;

    DecoApplyCallback(DecoDetailActivity activity, BaseDeco deco) {
        this.activity = activity;
        this.deco = deco;
    }

    @Override
    public void onLoginSuccess(SocialAccount account) {
        ApiManager.fetchPurchase(deco.getDecoType().getTypeNo(), deco.getDecoSeq(), activity.createBalanceCallback());
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        SessionManager.showAuthorizeFailedDialog(activity);
    }

    @Override
    public void onCancel() {
    }
}
