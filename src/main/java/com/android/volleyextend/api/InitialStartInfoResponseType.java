/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<BaseInitialStartInfo> readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseInitialStartInfo;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class InitialStartInfoResponseType extends TypeToken<LineDecoNewBaseObj<BaseInitialStartInfo>> {
}
