/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseWallpaper> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WallpaperResponseType extends TypeToken<LineDecoNewBaseObj<BaseWallpaper>> {
}
