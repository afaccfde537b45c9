package com.peldatia.android.linedeco.weather.controller;

import android.view.View;
import android.widget.AdapterView;

/**
 * A picked search result is looked up in detail; the answer comes back as a place event.
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener {
	final WeatherWidgetLocationSearchActivity activity;

	LocationItemClickListener(WeatherWidgetLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.locationTimer != null) {
			activity.locationTimer.requestLocationUpdates(position);
		}
	}
}
