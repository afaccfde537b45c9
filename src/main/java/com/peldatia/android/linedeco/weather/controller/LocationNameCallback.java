package com.peldatia.android.linedeco.weather.controller;

import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Finishes the helper's current place with the name the reverse geocoding gives in the requested
 * locale, then saves it and hands it to the event bus. Without an answer the place goes out with
 * the name it already has.
 */
class LocationNameCallback implements GeocodeCallback<TowelPlaceInfo> {
	final WeatherLocationHelper helper;
	final Locale locale;

	LocationNameCallback(WeatherLocationHelper helper, Locale locale) {
		this.helper = helper;
		this.locale = locale;
	}

	@Override
	public void onResult(TowelPlaceInfo place) {
		if (place != null && place.getLocationName() != null) {
			helper.currentPlace.setEngLocationName(place.getLocationName());
		}
		publish();
	}

	@Override
	public void onError(int status, String result) {
		publish();
	}

	private void publish() {
		WeatherLocationHelper.savePlace(helper.currentPlace);
		EventBus.getDefault().post(helper.currentPlace);
	}
}
