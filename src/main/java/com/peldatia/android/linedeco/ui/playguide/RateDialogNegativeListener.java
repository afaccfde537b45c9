/*
 * Negative-button handler for the rating dialog.
 */
package com.peldatia.android.linedeco.ui.playguide;

import android.content.DialogInterface;

final class RateDialogNegativeListener implements DialogInterface.OnClickListener {
	RateDialogNegativeListener() {
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Cancels rather than dismisses, so any cancel listener on the dialog also runs.
		dialog.cancel();
	}
}
