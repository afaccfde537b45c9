/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseThemeList> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseThemeList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class ThemeListResponseType extends TypeToken<LineDecoNewBaseObj<BaseThemeList>> {
}
