/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseComponent> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseComponent;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class ComponentResponseType extends TypeToken<LineDecoNewBaseObj<BaseComponent>> {
}
