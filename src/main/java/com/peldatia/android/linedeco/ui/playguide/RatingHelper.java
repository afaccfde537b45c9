/*
 * Tracks a persisted rate-us stage and drives the store-rating flow. The dialog's positive button
 * opens this app's store listing, then schedules a check every second on the foreground app. If
 * the store is on top, a guide toast appears. While the store, its login screen or this app is on
 * top, the check reschedules itself. Otherwise polling stops.
 */
package com.peldatia.android.linedeco.ui.playguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.ui.dialog.RateUsDialog;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class RatingHelper {
	
	// rate-us status advances through stages 0 -> 1 -> 2 -> 3 -> 4
	public static void advanceRatingStage() {
		// Moves stage 0 to 1 and stage 2 to 3, leaving other stages alone. Together with the two
		// methods below, the stages advance 0, 1, 2, 3, 4 in alternating steps.
		int rateUsStatus = PreferenceHelper.getRateUsStatus();
		if (rateUsStatus == 0) {
			PreferenceHelper.setRateUsStatus(1);
		} else if (rateUsStatus == 2) {
			PreferenceHelper.setRateUsStatus(3);
		}
	}

	public static void advanceFromStageOne() {
		int rateUsStatus = PreferenceHelper.getRateUsStatus();
		// Only stage 1 moves, to 2; calls at any other stage do nothing.
		if (rateUsStatus == 1) {
			PreferenceHelper.setRateUsStatus(2);
		}
	}

	public static void advanceFromStageThree() {
		int rateUsStatus = PreferenceHelper.getRateUsStatus();
		// Only stage 3 moves, to 4; no method here changes stage 4.
		if (rateUsStatus == 3) {
			PreferenceHelper.setRateUsStatus(4);
		}
	}
	
	public static boolean isRatingStageThree() {
		return PreferenceHelper.getRateUsStatus() == 3;
	}

	/**
	 * Returns null when the activity is not alive, so callers must check before showing the
	 * dialog.
	 */
	public static RateUsDialog createRatingDialog(Activity activity) {
		RateUsDialog dialog = null;
		if (ActivityHelper.isActivityAlive(activity)) {
			dialog = new RateUsDialog(activity);
			dialog.setButtonListener(DialogInterface.BUTTON_POSITIVE, new RateDialogPositiveListener(activity));
			dialog.setButtonListener(DialogInterface.BUTTON_NEGATIVE, new RateDialogNegativeListener());
		}

		return dialog;
	}

	static void openStoreListing(Activity activity) {
		if (ActivityHelper.isActivityAlive(activity)) {
			String pkgName = activity.getPackageName();
			try {
				// Tries the store app's market scheme first, launched in a new task.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);

			} catch (ActivityNotFoundException e) {
				// If nothing handles market links, falls back to the web listing for the same
				// package.
				activity.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
			}

			// Polling starts whichever link opened.
			scheduleRatingCheck(activity);
		}
	}


	static void scheduleRatingCheck(Activity activity) {
		if (ActivityHelper.isActivityAlive(activity)) {
			// A Handler made here binds to the calling thread's looper. This must therefore run on
			// a thread that has one, such as the main thread.
			Handler handler = new Handler();
			handler.postDelayed(new RatingCheckRunnable(activity), 1000); // 1
																				// sec
		}
	}

	/**
	 * True when the check is skipped, or when both the top activity's class and its package match
	 * the Play Store, ignoring case. False when the top activity can't be read.
	 */
	static boolean isPlayStoreForeground() {
		// Starts true, so skipping the check counts as the store being on top.
		boolean isForeground = true;
		if (!KeyboardUtils.shouldSkipForegroundCheck()) {
			ComponentName com = ActivityHelper.getTopActivity();
			if (com == null) {
				return false;
			}
			AppLog.error(RatingHelper.class.getSimpleName(),
					"packageName=" + com.getPackageName() + ", className=" + com.getClassName());

			if ("com.google.android.finsky.activities.MainActivity".compareToIgnoreCase(com.getClassName()) != 0
					|| "com.android.vending".compareToIgnoreCase(com.getPackageName()) != 0) {
				isForeground = false;
			}
		}
		return isForeground;
	}


	static boolean isAllowedForegroundApp() {
		// Starts true, so a skipped check keeps the polling going.
		boolean isAllowed = true;
		if (!KeyboardUtils.shouldSkipForegroundCheck()) {
			String packageName = ActivityHelper.getTopPackageName(LineDecoApplication.getAppContext());

			// The result is true only when the top package is the store, its login screen or this
			// app. Any other package stops the rescheduling.
			if ("com.android.vending".compareToIgnoreCase(packageName) != 0
					// play store
					&& "com.google.android.gsf.login".compareToIgnoreCase(packageName) != 0
					// play login screen
					&& LineDecoApplication.getAppContext().getPackageName().compareToIgnoreCase(packageName) != 0) {
				// this app
				isAllowed = false;
			}
		}
		return isAllowed;
	}


}
