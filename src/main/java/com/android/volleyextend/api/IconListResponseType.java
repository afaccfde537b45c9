/*
 * Gson type token keeping the nested generic LineDecoNewBaseObj<BaseIconList> visible at runtime.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class IconListResponseType extends TypeToken<LineDecoNewBaseObj<BaseIconList>> {}
