package com.peldatia.android.linedeco.weather.controller;

import android.os.Bundle;

import com.google.android.gms.common.api.q;

/**
 * Once the location client is connected, its place list becomes the search fragment's adapter.
 */
class ApiConnectionCallbacks implements q {
	final WeatherWidgetLocationSearchActivity activity;

	ApiConnectionCallbacks(WeatherWidgetLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle connectionHint) {
		if (activity.locationSearchFragment != null && activity.locationTimer != null) {
			activity.locationSearchFragment.setLocationManager(activity.locationTimer.getLocationResult());
		}
	}

	@Override
	public void b(int cause) {
	}
}
