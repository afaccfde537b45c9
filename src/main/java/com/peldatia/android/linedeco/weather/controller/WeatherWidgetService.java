/*
 * Android service that fetches weather for the latitude and longitude carried in its start intent
 * and distributes the result. Current-weather actions go through WeatherServiceCallback to
 * updateWidgetData. That method stores the JSON, refreshes WeatherManager, starts a background
 * image download when none is on disk, reschedules the repeating refresh alarm, broadcasts a
 * partial update to WeatherWidgetProvider and posts the weather on the EventBus. Forecast actions
 * hand this service to WeatherDataRetryCallback or WeatherDataCallback, while postDataEvent and
 * postFailureEvent post a Forecast or a WeatherError. Each of these finishing methods ends with
 * stopSelf.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import de.greenrobot.event.EventBus;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.towel.api.WeatherClient;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.Forecast;
import com.peldatia.towel.api.model.Weather;
import com.peldatia.towel.api.model.WeatherCondition;
import com.peldatia.towel.api.model.WeatherError;
import com.peldatia.towel.api.model.WeatherIconType;

import java.util.concurrent.TimeUnit;

/**
 * 위젯을 업데이트 및 재설정할때 위젯의 데이터를 업데이트하는 서비스
 */
public class WeatherWidgetService extends Service {

	private static final String TAG = WeatherWidgetService.class.getSimpleName();

	/**
	 * Static, so the value set by the most recent constructor is shared by all instances. It is 60
	 * minutes in real and stage modes and 1 minute otherwise, so a dev build refreshes every 60000
	 * ms.
	 */
	private static long updateIntervalMillis = TimeUnit.HOURS.toMillis(1);

	public WeatherWidgetService() {
		if (ServerMode.isReal()) {
			updateIntervalMillis = TimeUnit.MINUTES.toMillis(60);
		} else if (ServerMode.isStage()) {
			updateIntervalMillis = TimeUnit.MINUTES.toMillis(60);
		} else {
			updateIntervalMillis = TimeUnit.MINUTES.toMillis(1);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.debug(TAG, "========== onStartCommand ==========");

		// A null intent, as on a sticky restart, carries no coordinates, so nothing is fetched.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		// Actions not listed below send no request.
		switch (intent.getAction()) {
		case "com.peldatia.linedeco.update_weather_widget":
		case "com.peldatia.linedeco.add_weather_widget":
			// Missing extras default to INVALID_APPWIDGET_ID and to -1 for both coordinates, and
			// the request is still sent with those values.
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			double latitude = intent.getDoubleExtra("latitude", -1);
			double longitude = intent.getDoubleExtra("longitude", -1);
			String cityName = intent.getStringExtra("location_name");			
			String engCityName=intent.getStringExtra("eng_location_name");
			
			AppLog.debug(TAG, "latitude:" + latitude);
			AppLog.debug(TAG, "longitude:" + longitude);
			AppLog.debug(TAG, "cityName:" + cityName);
			AppLog.debug(TAG, "engCityName:" + engCityName);

			WeatherClient client;
			// The null check only logs; WeatherClient is built with the queue either way.
			if (LineDecoApplication.requestQueue == null) {
				AppLog.debug(TAG, "RequestQueue == null");
			} else {
				AppLog.debug(TAG, "RequestQueue EXIST");
			}
			client = new WeatherClient(LineDecoApplication.requestQueue);

			// WeatherServiceCallback carries the widget id and both names, so updateWidgetData can
			// label and target the result.
			client.getCurrentWeather(getApplicationContext(), latitude, longitude, new WeatherServiceCallback(this, appWidgetId, cityName, engCityName));
			break;

		case "com.peldatia.linedeco.update.forecast_hourly":
			// The widget id and names are read and logged, but only the coordinates reach the
			// hourly request.
			appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			latitude = intent.getDoubleExtra("latitude", -1);
			longitude = intent.getDoubleExtra("longitude", -1);
			cityName = intent.getStringExtra("location_name");			
			engCityName=intent.getStringExtra("eng_location_name");
			
			AppLog.debug(TAG, "latitude:" + latitude);
			AppLog.debug(TAG, "longitude:" + longitude);
			AppLog.debug(TAG, "cityName:" + cityName);
			AppLog.debug(TAG, "engCityName:" + engCityName);

			if (LineDecoApplication.requestQueue == null) {
				AppLog.debug(TAG, "RequestQueue == null");
			} else {
				AppLog.debug(TAG, "RequestQueue EXIST");
			}
			client = new WeatherClient(LineDecoApplication.requestQueue);

			client.getForecast3Hourly(getApplicationContext(), latitude, longitude, new WeatherDataRetryCallback(this));
			break;

		case "com.peldatia.linedeco.update.forecast_daily":
			appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			latitude = intent.getDoubleExtra("latitude", -1);
			longitude = intent.getDoubleExtra("longitude", -1);
			cityName = intent.getStringExtra("location_name");			
			engCityName=intent.getStringExtra("eng_location_name");
	
			AppLog.debug(TAG, "latitude:" + latitude);
			AppLog.debug(TAG, "longitude:" + longitude);
			AppLog.debug(TAG, "cityName:" + cityName);
			AppLog.debug(TAG, "engCityName:" + engCityName);

			if (LineDecoApplication.requestQueue == null) {
				AppLog.debug(TAG, "RequestQueue == null");
			} else {
				AppLog.debug(TAG, "RequestQueue EXIST");
			}
			client = new WeatherClient(LineDecoApplication.requestQueue);

			client.getForecastDaily(getApplicationContext(), latitude, longitude, new WeatherDataCallback(this));
			break;

		}

		// The super implementation decides the restart mode. The service keeps running until a
		// finishing method calls stopSelf.
		return super.onStartCommand(intent, flags, startId);

	}

	
	
	/**
	 * 실제 위젯의 화면을 변경하기 위해, provider를 호출한다.
	 * @param weather
	 * @param appWidgetId
	 * @param cityName
	 * @param engCityName
	 */
	final void updateWidgetData(CurrentWeather weather, int appWidgetId, String cityName,String engCityName) {
		AppLog.debug(TAG, "putData:appWidgetId=" + appWidgetId);
		
		// 새로 가져온 데이터가 있으면 이전 데이터를 교체해준다.
		if(weather != null) {
			// Names from the intent overwrite the city names in the fetched weather before it is
			// stored, so the widget shows the caller's place names.
			weather.getCity().setName(cityName);
			weather.getCity().setEnName(engCityName);
			PreferenceHelper.setWeatherData(DecoUtils.toJson(weather));
			PreferenceHelper.setWeatherUpdateTime(System.currentTimeMillis());
			WeatherManager.getInstance().putCity(0, weather);
			downloadWeatherBackground(weather);
		}
		
		// update time 데이터를 만들어서, AlarmManager를 설정함.
		scheduleRefreshAlarm();

		// 이제 Data가 갱신되었으니, Provider를 호출함.
		Intent intent = new Intent(getApplicationContext(), WeatherWidgetProvider.class);
		// The alarm is rescheduled and the provider broadcast is sent even when weather is null,
		// so the widget is redrawn from earlier data.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.setAction("com.peldatia.weather.update.partial");
		
		AppLog.debug(TAG, "SendBroadCast:" + "com.peldatia.weather.update.partial");
		getApplicationContext().sendBroadcast(intent);
		
		// 그리고 화면 반영을 위해, redraw 해줌.
		if(weather != null) {
			
			// Reloading from storage picks up the JSON just saved before the redraw.
			WeatherManager.getInstance().loadCityFromStorage();
			WeatherManager.getInstance().redraw(LineDecoApplication.getAppContext());
			
			EventBus.getDefault().post(weather);
		}
		
		// Stopping here ends the current-weather run; the next refresh broadcast comes from the
		// alarm set above.
		stopSelf();
	}
	
	/**
	 * weather background 이미지 다운로드.
	 * @param weather
	 */
	private void downloadWeatherBackground(CurrentWeather weather) {
		Weather currentWeather = weather.getWeather();
		// Each null step returns early, so no download starts without a known weather condition.
		if (currentWeather == null) {
			return;
		}
		WeatherCondition condition = WeatherCondition.findById(currentWeather.getWeatherId());
		if (condition == null) {
			return;
		}
		WeatherIconType iconType = condition.getWeatherIconType();
		// The download starts only when no file exists at the weather image path. Once a file is
		// there, later conditions do not replace it through this method.
		if (!FileUtils.fileExists(WeatherUtils.getWeatherImagePath())) {
			// The icon type crosses the intent as its ordinal, so the receiving service must map
			// it back using the same enum order.
			int iconOrdinal = iconType.ordinal();
			Intent intent = new Intent(getApplicationContext(), WeatherBgDownloadService.class);
			intent.setAction("com.peldatia.linedeco.weather.bgdownload");
			intent.putExtra("weatherIconOrdinal", iconOrdinal);
			startService(intent);
		} else {
			AppLog.debug(TAG, "downloadWeatherBG already exist");
		}
	}
	
	
	/**
	 * 날씨 Refresh용 alarm 설정
	 */
	private void scheduleRefreshAlarm() {
		AlarmManager alarmManager = (AlarmManager) LineDecoApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
		// Called before the widget check so that the previous alarm is cancelled even when no
		// widgets remain.
		PendingIntent pendingIntent = WeatherWidgetService.createRefreshIntent(alarmManager);

		// 위젯이 하나도 없으면 타이머를 작동시키지 않는다.
		int[] appWidgetIds = WidgetUtils.getWidgetIds(getApplicationContext(), WeatherWidgetProvider.class);
		if (appWidgetIds == null || appWidgetIds.length <= 0)
			return;

		// RTC does not wake the device. The first trigger is one interval from now, for example 60
		// minutes in real mode.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + updateIntervalMillis, updateIntervalMillis, pendingIntent);
	}
	
	
	/**
	 * Same target, action, request code 0 and flags give a matching PendingIntent, so the
	 * cancel removes the alarm set on an earlier run. The cancelled intent is returned for reuse.
	 */
	public static PendingIntent createRefreshIntent(AlarmManager alarmManager) {
		Intent intent = new Intent(LineDecoApplication.getAppContext(), WeatherWidgetProvider.class);
		intent.setAction("com.peldatia.pending_action.weather.refresh");

		PendingIntent pendingIntent = PendingIntent.getBroadcast(LineDecoApplication.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

		alarmManager.cancel(pendingIntent);

		return pendingIntent;
	}
	
	/**
	 * Each hands the result to EventBus.getDefault().post and then stops the service.
	 */
	final void postDataEvent(Forecast data) {
		EventBus.getDefault().post(data);
		stopSelf();
	}
	
	final void postFailureEvent(WeatherError error){
		EventBus.getDefault().post(error);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLog.debug(TAG, "========== onDestroy ==========");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}
}
