/*
 * Result handler for a coin-balance request. It applies the returned balance to the session only
 * on success. It refreshes the owner's activity on both success and error, so the screen redraws
 * either way.
 */
package com.peldatia.android.linedeco.ui.deco;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.feature.SessionManager;

/**
 * Callback for refreshing activity after balance update
 */
class CoinBalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {

    final DecoUpdateListener owner;

    CoinBalanceCallback(DecoUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BasePurchaseCoinBalance response) {
        SessionManager.applyCoinBalance(response);
        owner.activity.refresh();
    }

    @Override
    public void onError(ErrorType errorType) {
        // The balance is left untouched on error; only the refresh runs.
        owner.activity.refresh();
    }
}
