/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<WeatherWallpaperList> readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperList;
import com.google.gson.reflect.TypeToken;

final class WeatherWallpaperListResponseType extends
		TypeToken<LineDecoNewBaseObj<WeatherWallpaperList>> {
}
