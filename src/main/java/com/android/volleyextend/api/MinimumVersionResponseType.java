/*
 * Gson TypeToken subclass that keeps the full generic type LineDecoNewBaseObj<BaseMinimumVersion>
 * readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseMinimumVersion;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class MinimumVersionResponseType extends TypeToken<LineDecoNewBaseObj<BaseMinimumVersion>> {
}
