/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<BaseSupportLauncherIconItemList> readable at runtime, where erasure would
 * drop it.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconItemList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class LauncherIconItemListResponseType extends TypeToken<LineDecoNewBaseObj<BaseSupportLauncherIconItemList>> {
}
