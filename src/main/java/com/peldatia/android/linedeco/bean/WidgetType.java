/*
 * Describes each widget kind: its number, two image file names, a fallback drawable, the
 * BaseWidgetData subclass holding its data, a folder number, a compatibility number, a log label,
 * the provider class name and a scheme string. A SparseArray built at class load maps typeNo to
 * constant, so get can restore a widget kind from a stored number.
 */
package com.peldatia.android.linedeco.bean;

import android.util.SparseArray;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.clockdata.BatteryWidgetData;
import com.peldatia.android.linedeco.widget.clockdata.ClockWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.model.MemoryCleanerData;
import com.peldatia.android.linedeco.widget.weather.WeatherWidgetData;

public enum WidgetType {

	/**
	 * Arguments follow the constructor order: typeNo, cache file, use file, default image, data
	 * class, folder prefix, compatible version, log name, provider path, scheme.
	 */
	CLOCK( 1, "cachedclockwidget.png", "useclockwidget.png"
			, R.drawable.img_default_clock
			, ClockWidgetData.class
			, 0,1,"clock"
			, "com.peldatia.android.linedeco.widget.ClockWidgetProvider", "cml://home/linedeco_widget_clock" ),

	BATTERY( 2, "cachedbatterywidget.png", "usebatterywidget.png"
			, R.drawable.img_default_battery
			, BatteryWidgetData.class
			, 2,1,"battery"
			, "com.peldatia.android.linedeco.widget.BatteryWidgetProvider", "cml://home/linedeco_widget_battery" ),

	/**
	 * CALENDAR uses ClockWidgetData as its data class, like CLOCK.
	 */
	CALENDAR( 3, "cachedcalendarwidget.png", "usecalendarwidget.png"
			, R.drawable.img_default_calendar
			, ClockWidgetData.class
			, 3,1,"calendar"
			, "com.peldatia.android.linedeco.widget.CalendarWidgetProvider", "cml://home/linedeco_widget_calendar" ),

    /**
     * Matches CALENDAR in every field but typeNo and scheme, so a lookup by file name, folder
     * prefix, log name or provider path cannot tell the two apart; only get by number can.
     */
    SKIN_CALENDAR( 4, "cachedcalendarwidget.png", "usecalendarwidget.png"
	        , R.drawable.img_default_calendar
	        , ClockWidgetData.class
	        , 3,1,"calendar"
	        , "com.peldatia.android.linedeco.widget.CalendarWidgetProvider", "cml://home/linedeco_widget_skin_calendar" ),
	
	MEMORY_CLEANER( 5, "cachedcleanerwidget.png", "usecleanerwidget.png"
			, R.drawable.img_default_cleaner
			, MemoryCleanerData.class
			, 5,1,"memory"
			, "com.peldatia.android.linedeco.widget.CleanerWidgetProvider", "cml://home/linedeco_widget_memory_cleaner" ),
	
	WEATHER( 6, "cachedweatherwidget.png", "useweatherwidget.png"
			, R.drawable.img_default_weather
			, WeatherWidgetData.class
			, 6,1,"weather"
			, "com.peldatia.android.linedeco.widget.WeatherWidgetProvider", "cml://home/linedeco_widget_weather" ),

	/**
	 * The trailing comma before this semicolon is legal Java and lets constants be appended
	 * without editing the last one.
	 */
	;

	private final int typeNo; // 위젯 타입 번호
	private final String cacheFileName; // 위젯 캐시파일명
	private final String useFileName; // 위젯 파일명
	private final int defaultImageId; // 위젯 기본 이미지 아이디
	private final Class<? extends BaseWidgetData> widgetDataType; // 위젯 데이터 클래스 타입
	/**
	 * Not the same as typeNo: CLOCK has 0 against typeNo 1, and both calendar kinds share 3.
	 */
	private final int folderPrefix;
	/**
	 * Every constant currently passes 1.
	 */
	private final int compatibleVersion;
	private final String logName;
	/**
	 * Held as a fully qualified class name string, so renaming or moving a provider class does not
	 * update it.
	 */
	private final String providerPath;
	private final String lineLauncherScheme;

	/**
	 * Keyed by typeNo, which differs for each constant, so every constant is reachable through
	 * get.
	 */
	private static final SparseArray<WidgetType> sMap = new SparseArray<WidgetType>();

	static {
		for (WidgetType type : WidgetType.values()) {
			sMap.put(type.getTypeNo(), type);
		}
	}

	WidgetType(int typeNo
			, String cacheFileName
			, String useFileName
			, int defaultImageId
			, Class<? extends BaseWidgetData> widgetDataType
			, int folderPrefix, int compatibleVersion, String logName
			, String providerPath, String lineLauncherScheme ) {
		this.typeNo = typeNo;
		this.cacheFileName = cacheFileName;
		this.useFileName = useFileName;
		this.defaultImageId = defaultImageId;
		this.widgetDataType = widgetDataType;
		this.folderPrefix = folderPrefix;
		this.compatibleVersion = compatibleVersion;
		this.logName = logName;
		this.providerPath = providerPath;
		this.lineLauncherScheme = lineLauncherScheme;
	}

	public int getTypeNo() {
		return this.typeNo;
	}

	public String getCacheFileName() {
		return cacheFileName;
	}

	public String getUseFileName() {
		return useFileName;
	}

	public int getDefaultImageId() {
		return defaultImageId;
	}

	public Class<? extends BaseWidgetData> getWidgetDataType() {
		return widgetDataType;
	}

	/**
	 * Returns null for a number no constant carries, e.g. 7; a null typeID throws
	 * NullPointerException on unboxing.
	 */
	public static WidgetType get(Integer typeID) {
		return sMap.get(typeID);
	}

	public int getFolderPrefix() {
		return folderPrefix;
	}
	
	public int getCompatibleVersion() {
		return compatibleVersion;
	}
	
	public String getLogName() {
		return logName;
	}
	
	public String getProviderPath() {
		return providerPath;
	}
	
	public String getLineLauncherScheme() {
		return lineLauncherScheme;
	}
}
