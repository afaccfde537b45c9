/*
 * Tells the rate-us listener the dialog closed, and passes the cancelled flag that the cancel
 * listener sets first when the dialog is cancelled.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.DialogInterface;

class RateUsDismissListener implements DialogInterface.OnDismissListener {

	final RateUsDialog dialog;

	RateUsDismissListener(RateUsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDismiss(DialogInterface d) {
		if (dialog.listener != null)
			dialog.listener.onDismissed(d, dialog.cancelled);
	}

}
