/*
 * Chooses the scheme enum by Uri host and looks up the normalized path in it. The host must be
 * non-null, which Scheme ensures by calling this only after isValid.
 */
package com.peldatia.android.linedeco.ui.main.scheme.parser;

public class SchemeTypeResolver {

	public static SchemeInfo resolveScheme(String host, String path) {
		if (host.equals("pack")) {
			return PackSchemeType.findByPath(path);
		} else if (host.equals("widgetpack")) {
			return WidgetPackSchemeType.findByPath(path);
		} else if (host.equals("icon")) {
			return IconSchemeType.findByPath(path);
		} else if (host.equals("iconlist")) {
			return IconListSchemeType.findByPath(path);
		} else if (host.equals("wallpaper")) {
			return WallpaperSchemeType.findByPath(path);
		} else if (host.equals("event")) {
			return EventSchemeType.findByPath(path);
		} else if (host.equals("my")) {
			return MyInfoSchemeType.findByPath(path);
		}
		// Every other host, such as "notice" or "login", is looked up in CommonSchemeType, which
		// returns null on a miss.
		return CommonSchemeType.findByPath(path);
	}

}
