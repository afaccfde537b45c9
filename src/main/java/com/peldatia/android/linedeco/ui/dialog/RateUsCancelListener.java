/*
 * Marks the rate-us dialog as cancelled so its dismiss listener can report how it closed.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.content.DialogInterface;

class RateUsCancelListener implements DialogInterface.OnCancelListener {

	final RateUsDialog dialog;

	RateUsCancelListener(RateUsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.cancelled = true;
	}

}
