package com.peldatia.android.linedeco.weather.controller;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.r;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;

/**
 * Without a location client the search cannot run, so the screen shows the network error.
 */
class ApiConnectionFailedListener implements r {
	final WeatherWidgetLocationSearchActivity activity;

	ApiConnectionFailedListener(WeatherWidgetLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(ConnectionResult result) {
		activity.stateLayout.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
	}
}
