package com.peldatia.android.linedeco.weather.controller;

import com.peldatia.towel.api.ResponseCallback;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.WeatherError;

/**
 * Current weather for one widget. A failure still goes through updateWidgetData with no weather,
 * so the stored data stays and the refresh alarm is set again, and then goes to the event bus.
 */
class WeatherServiceCallback implements ResponseCallback<CurrentWeather> {
	final WeatherWidgetService service;
	final int appWidgetId;
	final String cityName;
	final String engCityName;

	WeatherServiceCallback(WeatherWidgetService service, int appWidgetId, String cityName, String engCityName) {
		this.service = service;
		this.appWidgetId = appWidgetId;
		this.cityName = cityName;
		this.engCityName = engCityName;
	}

	@Override
	public void onSuccess(CurrentWeather weather) {
		service.updateWidgetData(weather, appWidgetId, cityName, engCityName);
	}

	@Override
	public void onError(WeatherError error) {
		service.updateWidgetData(null, appWidgetId, cityName, engCityName);
		service.postFailureEvent(error);
	}
}
