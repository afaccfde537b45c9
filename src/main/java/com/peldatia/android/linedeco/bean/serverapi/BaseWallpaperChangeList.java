/*
 * Wallpaper list response with three optional settings added: a menu bar dismiss time in
 * milliseconds, an expose period and a continuous-expose switch.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseWallpaperChangeList extends BaseWallpaperList{

	public Integer getMenuBarDismissTimeMillis() {
		return menuBarDismissTimeMillis;
	}
	
	public void setMenuBarDismissTimeMillis(Integer menuBarDismissTimeMillis) {
		this.menuBarDismissTimeMillis = menuBarDismissTimeMillis;
	}
	
	public Integer getConyExposePeriod() {
		return conyExposePeriod;
	}
	
	public void setConyExposePeriod(Integer conyExposePeriod) {
		this.conyExposePeriod = conyExposePeriod;
	}
	
	public Boolean getConyContinuousExposeEnabled() {
		return conyContinuousExposeEnabled;
	}
	
	public void setConyContinuousExposeEnabled(Boolean conyContinuousExposeEnabled) {
		this.conyContinuousExposeEnabled = conyContinuousExposeEnabled;
	}
	
	/**
	 * These are boxed types, so each value stays null when never set, and callers must check for
	 * null before unboxing.
	 */
	private Integer menuBarDismissTimeMillis;
	
	private Integer conyExposePeriod;
	
	private Boolean conyContinuousExposeEnabled;
}
