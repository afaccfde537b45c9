/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<BaseWallpaperChangeList> readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperChangeList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WallpaperChangeListResponseType extends TypeToken<LineDecoNewBaseObj<BaseWallpaperChangeList>> {
}
