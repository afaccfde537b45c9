package com.peldatia.android.linedeco.weather.controller;

import android.view.View;

import com.Mobile.wallpaper.R;

/**
 * Back closes the search; the current-location button asks for the place where the device is.
 */
class LocationSearchClickListener implements View.OnClickListener {
	final WeatherWidgetLocationSearchActivity activity;

	LocationSearchClickListener(WeatherWidgetLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.button_back) {
			activity.finish();
		} else if (id == R.id.current_location) {
			activity.restartTimer();
		}
	}
}
