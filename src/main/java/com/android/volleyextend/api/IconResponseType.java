/*
 * Gson TypeToken subclass that keeps the type LineDecoNewBaseObj<BaseIcon> readable at runtime
 * despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class IconResponseType extends TypeToken<LineDecoNewBaseObj<BaseIcon>> {
}
