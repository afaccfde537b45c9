/*
 * Gson type token for LineDecoNewBaseObj<BaseItemState>, keeping the generic argument past
 * erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseItemState;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class ItemStateResponseType extends TypeToken<LineDecoNewBaseObj<BaseItemState>> {}
