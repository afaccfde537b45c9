/*
 * Receives the outcome of a current-location request made by WeatherLocationHelper. A found place
 * restamps the helper's lastRequestTime and goes back to the helper's resolveEnglishPlace with the
 * English locale. A failure is posted on the default EventBus as a LocationErrorEvent.
 */
package com.peldatia.android.linedeco.weather.controller;

import de.greenrobot.event.EventBus;

import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.util.Locale;

class LocationResultListener implements GeocodeCallback<TowelPlaceInfo> {

	final WeatherLocationHelper owner;

	LocationResultListener(WeatherLocationHelper weatherLocationHelper) {
		this.owner = weatherLocationHelper;
	}

	@Override
	public void onResult(TowelPlaceInfo result) {
		// The time since requestLocationWithTimeout set lastRequestTime is logged only outside
		// real server mode.
		if (!ServerMode.isReal()) {
			AppLog.debug(owner.TAG,
					"elapsed getCurrentLocation1:" + (System.currentTimeMillis() - owner.lastRequestTime));
		}
		// Resetting lastRequestTime here makes any later elapsed log measure from this result, not
		// from the original request.
		owner.lastRequestTime = System.currentTimeMillis();
		AppLog.debug(owner.TAG, "getCurrentLocation::onLocationSuccessResult");

		owner.resolveEnglishPlace(result, Locale.ENGLISH);

	}

	/**
	 * Wraps the failure code and message in a LocationErrorEvent and passes it to EventBus.getDefault().post.
	 */
	@Override
	public void onError(int errorCode, String message) {
		AppLog.debug(owner.TAG, "getCurrentLocation::onLocationFailResult");
		EventBus.getDefault().post(new LocationErrorEvent(errorCode, message));
	}

}
