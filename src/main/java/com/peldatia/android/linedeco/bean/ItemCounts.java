/*
 * Serializable holder of four item counts (wallpaper, icon, widget pack and icon pack). Each
 * starts at 0 and is set without validation, so negative values are stored as given.
 */
package com.peldatia.android.linedeco.bean;

import java.io.Serializable;

/**
 *  배경화면, 아이콘, 위젯팩, 아이콘팩 의 각 count 정보
 */
public class ItemCounts implements Serializable {
	int wallpaper = 0;
	int icon= 0;
	int widgetPack= 0;
	int iconPack= 0;
	
	public int  getWallpaper(){
		return wallpaper;
	}
	public void setWallpaper(final int wallpaper){
		this.wallpaper = wallpaper;
	}
	public int  getIcon(){
		return icon;
	}
	public void setIcon(final int icon){
		this.icon = icon;
	}
	
	public int  getWidgetPack(){
		return widgetPack;
	}
	public void setWidgetPack( int  widgetPack ){
		this.widgetPack =widgetPack;
	}
	

	
	public int  getIconPack(){
		return iconPack;
	}
	public void setIconPack( int  iconPack ){
		this.iconPack =iconPack;
	}

}
