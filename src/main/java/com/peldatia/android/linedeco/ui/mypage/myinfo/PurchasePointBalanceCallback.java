/*
 * Receives the coin balance fetched for PurchasePointFragment and stores it in the session. It
 * then shows the total on the fragment's balance text, or a retry toast when no balance came back.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.feature.SessionManager;

class PurchasePointBalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {

    /**
     * Parent object.
     */
    final PurchasePointFragment fragment;

    PurchasePointBalanceCallback(PurchasePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BasePurchaseCoinBalance result) {
        // The balance goes to SessionManager before the null check, so SessionManager also
        // receives a null result.
        SessionManager.applyCoinBalance(result);
        if (result == null && fragment.getActivity() != null) {
            // The toast is skipped when the fragment has no activity, so in that case a null
            // result changes nothing on screen.
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.android_error_try_again),
                    Toast.LENGTH_SHORT).show();
        } else if (result != null) {
            fragment.myPointText.setText(Long.toString(result.getTotalCoin()));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Errors go to SessionManager.handleError together with a listener that wraps this
        // callback.
        SessionManager.handleError(errorType, fragment.getActivity(), new CoinErrorHandlerListener(this));
    }
}
