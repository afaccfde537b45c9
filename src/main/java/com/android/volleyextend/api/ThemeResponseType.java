/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseTheme> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class ThemeResponseType extends TypeToken<LineDecoNewBaseObj<BaseTheme>> {
}
