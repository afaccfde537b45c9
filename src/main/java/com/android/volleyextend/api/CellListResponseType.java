/*
 * Captures LineDecoNewBaseObj<BaseCellList> as a runtime Type, which erasure would otherwise lose,
 * for Gson.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class CellListResponseType extends TypeToken<LineDecoNewBaseObj<BaseCellList>> {}
