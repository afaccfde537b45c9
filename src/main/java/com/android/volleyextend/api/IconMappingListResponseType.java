/*
 * Subclassing TypeToken records LineDecoNewBaseObj<BaseIconMappingList> so Gson sees the inner
 * type argument.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseIconMappingList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class IconMappingListResponseType extends TypeToken<LineDecoNewBaseObj<BaseIconMappingList>> {}
