/*
 * Gson TypeToken subclass that keeps the full generic type LineDecoNewBaseObj<BaseWallpaperList>
 * readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaperList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WallpaperListResponseType extends TypeToken<LineDecoNewBaseObj<BaseWallpaperList>> {
}
