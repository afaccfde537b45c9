/*
 * Positive-button handler for the error dialog built by IconApplyCallback; a click just dismisses
 * the dialog.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final IconApplyCallback callback;

	DismissDialogListener(IconApplyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
