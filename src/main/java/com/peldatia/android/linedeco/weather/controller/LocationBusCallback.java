package com.peldatia.android.linedeco.weather.controller;

import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Details of a place picked from the search list: its English name is resolved next. A failure
 * goes to the event bus as a LocationErrorEvent.
 */
class LocationBusCallback implements GeocodeCallback<TowelPlaceInfo> {
	final WeatherLocationHelper helper;

	LocationBusCallback(WeatherLocationHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onResult(TowelPlaceInfo place) {
		helper.resolveEnglishPlace(place, Locale.ENGLISH);
	}

	@Override
	public void onError(int status, String result) {
		EventBus.getDefault().post(new LocationErrorEvent(status, result));
	}
}
