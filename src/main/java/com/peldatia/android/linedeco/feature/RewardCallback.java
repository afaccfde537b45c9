/*
 * Last step of a successful login, reached after UserInfoCallback requests the coin balance. Both
 * outcomes report success to the caller's listener through UserInfoCallback and
 * ProviderAuthHandler, refresh the login tab and hide progress. Only a successful fetch applies
 * the balance first, so a failed fetch never fails the login.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;

class RewardCallback implements ResultCallback<BasePurchaseCoinBalance> {
    final UserInfoCallback parent;

    RewardCallback(UserInfoCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onResult(BasePurchaseCoinBalance coinBalance) {
        SessionManager.applyCoinBalance(coinBalance);
        parent.parent.listener.onLoginSuccess(parent.session);
        SessionManager.broadcastLoginTabChange(parent.parent.activity);
        SessionManager.hideProgress();
    }

    @Override
    public void onError(ErrorType error) {
        parent.parent.listener.onLoginSuccess(parent.session);
        SessionManager.broadcastLoginTabChange(parent.parent.activity);
        SessionManager.hideProgress();
    }
}
