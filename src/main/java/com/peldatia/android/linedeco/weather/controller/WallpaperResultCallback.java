/*
 * Receives the wallpaper list for WeatherBgDownloadService, picks the list that matches the
 * weather type given at construction, and queues a download of that list's first item to the
 * weather image path. The success and error listeners both hold this callback so they can reach
 * the service and stop it. The service is stopped directly when the result is null, when the
 * matching list is missing or empty, or when the list request fails.
 */
package com.peldatia.android.linedeco.weather.controller;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperItem;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperList;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.towel.api.model.WeatherIconType;
import com.android.volleyextend.imageloader.ImageDownloadRequest;

import java.util.List;

/**
 * 사진 템플릿의 목록을 받으면, 현재 날씨에 맞는 배경 리스트중 첫번째를 다운로드함.
 */
class WallpaperResultCallback implements ResultCallback<WeatherWallpaperList> {

	final WeatherBgDownloadService service;
	final WeatherIconType weatherType;
	WallpaperResultCallback(WeatherBgDownloadService service, WeatherIconType weatherType) {
		this.service = service;
		this.weatherType = weatherType;
	}
	
	@Override
	public void onResult(WeatherWallpaperList result) {
		AppLog.debug(service.TAG, "onResult");
		if(result == null) {
			AppLog.debug(service.TAG, "onResult result == null");
			service.stopSelf();
		} else if(result != null) {
			AppLog.debug(service.TAG, "onResult result != null");
			List<WeatherWallpaperItem> wallpaperItems = null;
				
			// Weather types without a case leave wallpaperItems null, which falls through to the
			// empty-list branch.
			switch (this.weatherType) {
			case CLEAR_SKY:
				wallpaperItems = result.getClear();
				break;
			case FEW_CLOUDS:
				wallpaperItems = result.getFewclouds();
				break;
			case CLOUDS:
				wallpaperItems = result.getClouds();
				break;
			case SHOWER_RAIN:
				wallpaperItems = result.getShowerrain();
				break;
			case RAIN:
				wallpaperItems = result.getRain();
				break;
			case THUNDERSTORM:
				wallpaperItems = result.getThunderstorm();
				break;
			case SNOW:
				wallpaperItems = result.getSnow();
				break;
			case MIST:
				wallpaperItems = result.getMist();
				break;
			default:
				break;
			}
			
			if (wallpaperItems != null && wallpaperItems.size() > 0) {
				// Only the first item is downloaded: for RAIN with three items, only
				// result.getRain().get(0) is fetched.
				final WeatherWallpaperItem wallpaperItem = wallpaperItems.get(0);
				ImageDownloadRequest request = new ImageDownloadRequest(
						wallpaperItem.getDownloadUrl(), WeatherUtils.getWeatherImagePath(), new DownloadSuccessListener(this, wallpaperItem), new DownloadErrorListener(this));
				// The service is not stopped here. DownloadSuccessListener or
				// DownloadErrorListener stops it when the request finishes.
				LineDecoApplication.requestQueue.add(request);
			} else {
				AppLog.debug(service.TAG, "onResult emptyList");
				service.stopSelf();
			}
			
		}
				
	}

	@Override
	public void onError(ErrorType errorType) {
		AppLog.debug(service.TAG, "ERROR: " + errorType.toString());
		service.stopSelf();
	}
}
