/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<BaseSupportLauncherIconTabList> readable at runtime, where erasure would drop
 * it.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class LauncherIconTabListResponseType extends TypeToken<LineDecoNewBaseObj<BaseSupportLauncherIconTabList>> {
}
