/*
 * Turns a place, or a name pair and coordinates, into an explicit intent that starts
 * WeatherWidgetService with one of three actions: adding the weather widget, hourly forecast or
 * daily forecast. All three go through sendUpdateIntent, which fills the location_name,
 * eng_location_name, latitude and longitude extras that the service reads back.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.towel.location.model.TowelPlaceInfo;

/**
 * 현재 장소 정보로 날씨 데이터 업데이트
 */
public class WeatherUpdateLauncher {

	private static final String TAG = WeatherUpdateLauncher.class.getSimpleName();

	public static void updateWithPlace(Context context, TowelPlaceInfo placeInfo) {
		// A null place sends nothing; otherwise the latitude and longitude come from the place's
		// getLatLng(). The forecast methods below follow the same rule.
		if (placeInfo != null) {
			updateWeatherData(context, placeInfo.getLocationName(),placeInfo.getEngLocationName(), placeInfo.getLatLng().latitude, placeInfo.getLatLng().longitude);
		}
	}

	public static void updateWeatherData(Context context, String locationName,String engLocationName, double latitude,
			double longitude) {
		AppLog.debug(TAG, "updateWeatherData(" + locationName + "," + engLocationName + "," + latitude + "," + longitude + ")");
		sendUpdateIntent(context, "com.peldatia.linedeco.add_weather_widget", locationName,engLocationName, latitude, longitude);
	}
	
	private static void sendUpdateIntent(Context context, String action, String locationName,String engLocationName, double latitude, double longitude) {
		Intent intent = null;
		// No widget id extra is set, so the service reads INVALID_APPWIDGET_ID for these requests.
		intent = new Intent(context, WeatherWidgetService.class);
		intent.setAction(action);
		intent.putExtra("location_name", locationName);
		intent.putExtra("eng_location_name", engLocationName);
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		context.startService(intent);
	}
	
	
	/**
	 * The forecast actions reach branches of the service's onStartCommand that use forecast
	 * callbacks instead of the widget update path.
	 */
	public static void updateHourlyForecast(Context context, TowelPlaceInfo placeInfo) {
		if (placeInfo != null) {
			sendUpdateIntent(context, "com.peldatia.linedeco.update.forecast_hourly", placeInfo.getLocationName(),placeInfo.getEngLocationName(), placeInfo.getLatLng().latitude,
					placeInfo.getLatLng().longitude);
		}
	}

	public static void updateDailyForecast(Context context, TowelPlaceInfo placeInfo) {
		if (placeInfo != null) {
			sendUpdateIntent(context, "com.peldatia.linedeco.update.forecast_daily", placeInfo.getLocationName(),placeInfo.getEngLocationName(), placeInfo.getLatLng().latitude,
					placeInfo.getLatLng().longitude);
		}
	}

}
