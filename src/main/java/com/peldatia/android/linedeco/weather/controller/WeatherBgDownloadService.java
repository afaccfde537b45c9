/*
 * A started service that, when it receives its background-download action, asks ApiManager for
 * weather wallpapers. It passes the result to a WallpaperResultCallback built with this service
 * and the WeatherIconType carried in the intent.
 */
package com.peldatia.android.linedeco.weather.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.towel.api.model.WeatherIconType;

/**
 * 날씨 위젯에 사용될 백그라운드 이미지를 다운로드하는 서비스이다.<br>
 */
public class WeatherBgDownloadService extends Service {
    String TAG = WeatherBgDownloadService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all work and just returns the default start mode.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        // When the extra is missing, the ordinal defaults to 0 and selects the first
        // WeatherIconType. An ordinal outside values() throws ArrayIndexOutOfBoundsException on
        // the next line.
        int weatherIconTypeOrdinal = intent.getIntExtra("weatherIconOrdinal", 0);
        WeatherIconType weatherIconType = WeatherIconType.values()[weatherIconTypeOrdinal];
        // Only this action triggers a fetch. Any other action falls through to the default return.
        if (action.equals("com.peldatia.linedeco.weather.bgdownload")) {
            AppLog.debug(TAG, "onHandleIntent");
            ApiManager.fetchWeatherWallpapers(new WallpaperResultCallback(this, weatherIconType));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.debug(TAG, "onDestroy");
    }
}
