/*
 * Gson type token that keeps the full generic type LineDecoNewBaseObj<BaseAppList> at runtime.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseAppList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class AppListResponseType extends TypeToken<LineDecoNewBaseObj<BaseAppList>> {}
