/*
 * Handles the phase dialog's Cancel button with an empty onClick, so the press only closes the
 * dialog through the dialog's default button behaviour.
 */
package com.peldatia.android.linedeco.ui.mypage.about;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final AboutActivity activity;

	CancelListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
