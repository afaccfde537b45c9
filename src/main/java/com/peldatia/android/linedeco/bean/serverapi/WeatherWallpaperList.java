/*
 * Groups weather wallpaper items into eight lists, one for each weather condition, and each list
 * is read through its own getter.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.util.List;

/**
 * 날씨 배경화면 목록
 */
public class WeatherWallpaperList extends LineDecoNewBaseObj {
	// 날씨 배경화면 목록
	List<WeatherWallpaperItem> clear;
	List<WeatherWallpaperItem> clouds;
	List<WeatherWallpaperItem> rain;
	List<WeatherWallpaperItem> fewclouds;
	List<WeatherWallpaperItem> showerrain;
	List<WeatherWallpaperItem> thunderstorm;
	List<WeatherWallpaperItem> snow;
	List<WeatherWallpaperItem> mist;
	
	/**
	 * Getters hand back the stored lists themselves. The fields are package-private and have no
	 * setters, so only code in this package or reflection can fill them, and a list that is never
	 * filled reads as null.
	 */
	public List<WeatherWallpaperItem> getClear() {
		return clear;
	}
	public List<WeatherWallpaperItem> getClouds() {
		return clouds;
	}
	public List<WeatherWallpaperItem> getRain() {
		return rain;
	}
	public List<WeatherWallpaperItem> getFewclouds() {
		return fewclouds;
	}
	public List<WeatherWallpaperItem> getShowerrain() {
		return showerrain;
	}
	public List<WeatherWallpaperItem> getThunderstorm() {
		return thunderstorm;
	}
	public List<WeatherWallpaperItem> getSnow() {
		return snow;
	}
	public List<WeatherWallpaperItem> getMist() {
		return mist;
	}
	
}
