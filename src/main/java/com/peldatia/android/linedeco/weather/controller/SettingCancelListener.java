/*
 * Links the settings screen's dialog cancel to its location timeout helper.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog stops the location request.
 */
class SettingCancelListener implements DialogInterface.OnCancelListener {
	final WeatherSettingActivity activity;

	SettingCancelListener(WeatherSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// The helper may not exist yet, so a cancel does nothing while it is null.
		if (activity.locationTimeout != null) {
			activity.locationTimeout.stopLocationUpdates();
		}
	}
}
