/*
 * Handles the coin balance fetched before a purchase. It stores the total on the activity, then
 * opens either the purchase dialog or the need-more-points dialog with the shortfall. For errors,
 * maintenance errors show a dismissible dialog and all others go to SessionManager, whose
 * login-success path retries through showAlreadyPurchased.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.DialogInterface;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.dialog.ErrorDialog;

class CoinBalanceCheckCallback implements ResultCallback<BasePurchaseCoinBalance> {
    final DecoDetailActivity activity;
    final BaseDeco deco;

    CoinBalanceCheckCallback(DecoDetailActivity activity, BaseDeco deco) {
        this.activity = activity;
        this.deco = deco;
    }

    @Override
    public void onResult(BasePurchaseCoinBalance result) {
        // A result that arrives after the activity starts finishing is dropped.
        if (activity.isFinishing()) return;

        if (result == null) {
            Toast.makeText(activity, activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        } else {
            // 코인 구입 가능?
            activity.totalCoin = result.getTotalCoin();
            int realPrice = deco.getPrice();
            // A discounted price of -1 or lower means no discount; any other value replaces the
            // list price. Example: price 100, discounted 80 and balance 70 give a shortfall of 10.
            if (deco.getDiscountedPrice() > -1) realPrice = deco.getDiscountedPrice();
            // A balance exactly equal to the price is enough.
            if (result.getTotalCoin() >= realPrice) {
                activity.showPurchaseDialog();
            } else {
                int requiredCoin = realPrice - result.getTotalCoin();
                activity.showNeedMorePoint(deco, requiredCoin);
            }
        }
    }

    @Override
    public void onError(ErrorType type) {
        if (ErrorType.isMaintainActivity(type)) {
            final ErrorDialog errorDialog = new ErrorDialog(activity);
            errorDialog.showError(type);
            errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.android_ok), new DismissClickListener(this, errorDialog));
            errorDialog.show();
        } else {
            SessionManager.handleError(type, activity, new PurchaseResultListener(this));
        }
    }
}
