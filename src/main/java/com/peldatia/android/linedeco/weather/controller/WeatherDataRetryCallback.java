package com.peldatia.android.linedeco.weather.controller;

import com.peldatia.towel.api.ResponseCallback;
import com.peldatia.towel.api.model.Forecast;
import com.peldatia.towel.api.model.WeatherError;

/**
 * The 3-hourly forecast goes to the event bus, as data or as the error.
 */
class WeatherDataRetryCallback implements ResponseCallback<Forecast> {
	final WeatherWidgetService service;

	WeatherDataRetryCallback(WeatherWidgetService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(Forecast forecast) {
		service.postDataEvent(forecast);
	}

	@Override
	public void onError(WeatherError error) {
		service.postFailureEvent(error);
	}
}
