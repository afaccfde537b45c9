package com.peldatia.android.linedeco.weather.controller;

import android.view.View;

/**
 * Retry on the location search: the search opens again once the network is back.
 */
class LocationSearchRetryClickListener implements View.OnClickListener {
	final WeatherWidgetLocationSearchActivity activity;

	LocationSearchRetryClickListener(WeatherWidgetLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.checkNetworkState()) {
			activity.showSearchFragment();
		}
	}
}
