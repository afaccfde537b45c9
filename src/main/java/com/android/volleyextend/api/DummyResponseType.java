/*
 * Gson TypeToken holding the complete generic type LineDecoNewBaseObj<Dummy> for deserialization.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.Dummy;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class DummyResponseType extends TypeToken<LineDecoNewBaseObj<Dummy>> {}
