package com.peldatia.android.linedeco.ui.playguide;

import android.app.Activity;

final class RatingCheckRunnable implements Runnable {
	final Activity activity;

	RatingCheckRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Shows the guide once the Play Store is on top. Polling continues while an allowed app is
		// on top and stops otherwise.
		if (RatingHelper.isPlayStoreForeground()) {
			PlayGuideToast toast = new PlayGuideToast(activity);
			toast.show();
		} else if (RatingHelper.isAllowedForegroundApp()) {
			// play store activity is not launched yet or play auth activity is launched
			RatingHelper.scheduleRatingCheck(activity);
		}
	}
}
