/*
 * Stores a fetched coin balance in the session and refreshes the purchase dialog's shown count. On
 * failure it passes the error to session handling with a login retry callback.
 */
package com.peldatia.android.linedeco.ui.dialog;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.feature.SessionManager;

class PurchaseBalanceCallback implements ResultCallback<BasePurchaseCoinBalance> {
	
	final PurchaseDialog dialog;
	
	PurchaseBalanceCallback(PurchaseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onResult(BasePurchaseCoinBalance result) {
		SessionManager.applyCoinBalance(result);
		
		// The session is updated even after the dialog has closed. The text changes only while the
		// dialog and the count are visible.
		if( dialog.isShowing() && result != null ) {
			if( dialog.pointText != null && dialog.pointText.isShown() ) {
				dialog.pointText.setText(Integer.toString(result.getTotalCoin()));
			}		
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		SessionManager.handleErrorWithOptions(errorType, dialog.getOwnerActivity(), new PurchaseErrorCallback(this), false, false);
	}

}
