/*
 * Records LineDecoNewBaseObj<BaseTabList> as a complete generic Type for Gson to deserialize into.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class TabListResponseType extends TypeToken<LineDecoNewBaseObj<BaseTabList>> {}
