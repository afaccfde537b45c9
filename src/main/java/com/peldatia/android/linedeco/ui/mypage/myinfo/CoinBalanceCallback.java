/*
 * Receives the balance fetched by MyPointFragment.refreshBalance and passes it to the session,
 * then to the fragment's point texts. If the activity is gone or finishing, only the session gets
 * the result. A null balance shows a retry toast instead. Errors go to SessionManager.handleError
 * with a CoinErrorHandlerListener, whose login success calls refreshBalance again.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.feature.SessionManager;

class CoinBalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {

    final MyPointFragment owner;

    CoinBalanceCallback(MyPointFragment owner){
        this.owner = owner;
    }

    @Override
    public void onResult(BasePurchaseCoinBalance balance) {
        // The session is updated before the activity check, so a late result still reaches it.
        SessionManager.applyCoinBalance(balance);

        if(owner.getActivity() == null || owner.getActivity().isFinishing()){
            return;
        }

        if (balance == null) {
            Toast.makeText(owner.getActivity(), owner.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
            return;
        }

        owner.pointText.setText(Long.toString(balance.getTotalCoin()));
        owner.setBonusPointText(balance.getFreeCoin());

        if(owner.chargeButton != null){
            owner.chargeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // A maintenance error hides the parent's charge button, which a successful result makes
        // visible.
        if(ErrorType.isMaintainActivity(errorType)){
            if(owner.chargeButton != null){
                owner.chargeButton.setVisibility(View.GONE);
            }
        }
        SessionManager.handleError(errorType, owner.getActivity(), new CoinErrorHandlerListener(this));
    }

}
