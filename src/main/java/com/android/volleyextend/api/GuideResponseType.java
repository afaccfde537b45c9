package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseGuide;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps the generic argument at runtime so Gson parses BaseGuide responses.
 */
final class GuideResponseType extends TypeToken<LineDecoNewBaseObj<BaseGuide>> {}
