/*
 * Reacts to the login attempt started after a failed balance fetch. Success fetches the balance
 * again through the dialog, while an error or cancel closes the dialog.
 */
package com.peldatia.android.linedeco.ui.dialog;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SocialAccount;

class PurchaseErrorCallback implements LoginListener {
	final PurchaseBalanceCallback callback;
	
	PurchaseErrorCallback(PurchaseBalanceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoginSuccess(SocialAccount account) {
		callback.dialog.updateCoinBalance();
	}

	@Override
	public void onLoginError(ErrorType errorType) {
		callback.dialog.dismiss();
	}

	@Override
	public void onCancel() {
		callback.dialog.dismiss();
	}
	

}
