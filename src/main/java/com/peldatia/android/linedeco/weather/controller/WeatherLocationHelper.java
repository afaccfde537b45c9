/*
 * Wraps a TowelLocator whose geocoder provider is chosen by country: TENCENT when ApiManager
 * reports "cn", GOOGLE otherwise. Callers connect first and then request the current location.
 * LocationResultListener hands the found place back to resolveEnglishPlace, which either
 * reverse-geocodes it for an English name or saves it and posts it on the default EventBus.
 * Connection callbacks from the locator are forwarded to the listeners passed to the constructor,
 * and places are stored as JSON in preferences through the static savePlace and loadSavedPlace.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.towel.location.GeoCoder;
import com.peldatia.towel.location.PlaceAdapter;
import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.TowelLocatorBuilder;
import com.peldatia.towel.location.model.LocationProviderType;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.r;

import java.util.Locale;

/**
 * GPS 위치를 확인하여, Bus로 받아주는 handler
 */
public class WeatherLocationHelper implements com.google.android.gms.common.api.q, r {

	final String TAG = WeatherLocationHelper.class.getSimpleName();
	private TowelLocator locationClient;
	private com.google.android.gms.common.api.q connectionCallbacks;
	private r connectionFailedListener;
	private final LocationProviderType locationProvider;
	TowelPlaceInfo currentPlace;

	public WeatherLocationHelper(com.google.android.gms.common.api.q connectionCallbacks, r connectionFailedListener) {

		this.connectionCallbacks = connectionCallbacks;
		this.connectionFailedListener = connectionFailedListener;
		// The country is compared lower-cased, so "CN" and "cn" both select TENCENT. The provider
		// is final for the helper's lifetime.
		if (ApiManager.getCountry().toLowerCase().equals("cn")) {
			locationProvider = LocationProviderType.TENCENT;
		} else {
			locationProvider = LocationProviderType.GOOGLE;
		}
		buildLocationClient();
	}

	private void buildLocationClient() {
		// The helper registers itself, not the caller's listeners, as the connection callbacks, so
		// every event passes through its null-checking forwarders below.
		locationClient = new TowelLocatorBuilder(LineDecoApplication.getAppContext()).setGeoCoderType(locationProvider).setMaxResults(R.layout.weather_listitem_search)
				.setConnectionCallbacks(this).setConnectionFailedListener(this).build();
	}

	public void connect() {
		if (locationClient != null) {
			locationClient.connect();
		}
	}

	/**
	 * Set when a location request starts and again when its result arrives. LocationResultListener
	 * reads it to log the elapsed time.
	 */
	long lastRequestTime = 0;

	public void requestLocationWithTimeout(Long timelimit) {
		lastRequestTime = System.currentTimeMillis();
		
		locationClient.getCurrentLocation(timelimit.longValue(), new LocationResultListener(this));
	}

	/**
	 * currentPlace is kept first so that LocationNameCallback can finish it. Outside China the
	 * English name comes from reverse geocoding. In China the place is saved and passed to
	 * EventBus.getDefault().post unchanged.
	 */
	public void resolveEnglishPlace(TowelPlaceInfo towelPlaceInfo, Locale locale) {
		this.currentPlace = towelPlaceInfo;
		if (!ApiManager.getCountry().toLowerCase(Locale.ENGLISH).equals("cn")) {

			AppLog.debug(TAG, "getEnLocationFromLatLng::" + towelPlaceInfo.getLocationName());
			locationClient.reverseGeocode(towelPlaceInfo.getLatLng(), new LocationNameCallback(this, locale), locale);
		} else {
			AppLog.debug(TAG, "towelPlaceInfo:" + currentPlace.getLocationName() + ",ENG:" + currentPlace.getEngLocationName());
			savePlace(currentPlace);
			EventBus.getDefault().post(currentPlace);
		}
	}

	public void requestLocationUpdates(int place_id) {
		locationClient.getGeoCoder().getPlaceDetails(place_id, new LocationBusCallback(this));
	}

	/**
	 * Cancels pending geocoder work. It does nothing if the locator was released or has no
	 * geocoder.
	 */
	public void stopLocationUpdates() {
		if (locationClient != null) {
			GeoCoder geoCoder = locationClient.getGeoCoder();
			if(geoCoder != null) {
				geoCoder.cancel();
			}
		}
	}

	public PlaceAdapter getLocationResult() {
		return locationClient.getAdapter();
	}

	/**
	 * Static and synchronized on the class, so saving and loading the stored JSON do not
	 * interleave.
	 */
	public static synchronized void savePlace(TowelPlaceInfo towelPlaceInfo) {
		String placeJson = DecoUtils.toJson(towelPlaceInfo);
		PreferenceHelper.setLocationData(placeJson);
	}

	public static synchronized TowelPlaceInfo loadSavedPlace() {
		String savedPlaceJson = PreferenceHelper.getLocationData();
		// When nothing has been stored yet, this returns null instead of trying to parse.
		if (savedPlaceJson == null) {
			return null;
		}
		return (TowelPlaceInfo) DecoUtils.fromJson(savedPlaceJson, TowelPlaceInfo.class);
	}

	/**
	 * Each callback below is forwarded to the matching listener given to the constructor, and is
	 * dropped when that listener is null.
	 */
	@Override
	public void a(Bundle connectionHint) {
		if (connectionCallbacks != null) {
			connectionCallbacks.a(connectionHint);
		}
	}

	@Override
	public void b(int cause) {
		if (connectionCallbacks != null) {
			connectionCallbacks.b(cause);
		}
	}

	@Override
	public void a(ConnectionResult result) {
		if (connectionFailedListener != null) {
			connectionFailedListener.a(result);
		}
	}

	/**
	 * Disconnects and drops the locator; after this, connect() and stopLocationUpdates() do
	 * nothing.
	 */
	public void release() {
		if (locationClient != null) {
			locationClient.disconnect();
			locationClient = null;
		}
	}
}
