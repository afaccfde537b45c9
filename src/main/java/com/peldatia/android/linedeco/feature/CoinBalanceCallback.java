/*
 * Receives the coin balance fetched by SessionManager.setSession and copies it into the current
 * account through applyCoinBalance; a failed fetch is ignored, so the account keeps whatever
 * balance it already held.
 */
package com.peldatia.android.linedeco.feature;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;

final class CoinBalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {
    @Override
    public void onResult(BasePurchaseCoinBalance coinBalance) {
        SessionManager.applyCoinBalance(coinBalance);
    }

    @Override
    public void onError(ErrorType error) {
    }
}
