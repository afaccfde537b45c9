/*
 * Describes one weather wallpaper item: the weather state it belongs to, its sequence id and type,
 * a download URL and a representative color. Each value is stored as given, with plain accessors
 * and no checks.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;

/**
 * 날씨 배경화면 아이템
 */
public class WeatherWallpaperItem implements Serializable {
	// 날씨 상태
	private String weatherState;
	// 아이템 고유 아이디
	private int itemSeq;
	// 아이템 종류
	private int itemType;
	// 아이템 다운로드 URL
	private String downloadUrl;
	// 대표 색상
	private String color;
	
	public String getWeatherState() {
		return weatherState;
	}
	public void setWeatherState(String weatherState) {
		this.weatherState = weatherState;
	}
	public int getItemSeq() {
		return itemSeq;
	}
	public void setItemSeq(int itemSeq) {
		this.itemSeq = itemSeq;
	}
	public int getItemType() {
		return itemType;
	}
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	/**
	 * The color is kept as a string; nothing here parses or checks its format.
	 */
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	

}
