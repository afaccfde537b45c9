/*
 * Positive-button handler for the rating dialog, which opens the store listing.
 */
package com.peldatia.android.linedeco.ui.playguide;

import android.app.Activity;
import android.content.DialogInterface;

final class RateDialogPositiveListener implements DialogInterface.OnClickListener {
	final Activity activity;

	RateDialogPositiveListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Opens the listing before dismissing; opening it also starts the foreground polling.
		RatingHelper.openStoreListing(activity);
		dialog.dismiss();
	}
}
