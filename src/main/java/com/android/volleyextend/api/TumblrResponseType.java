/*
 * Gson TypeToken capturing LineDecoNewBaseObj<TumblrObjByServer> so the nested type stays known at
 * runtime.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.peldatia.android.linedeco.bean.tumblr.TumblrObjByServer;
import com.google.gson.reflect.TypeToken;

final class TumblrResponseType extends TypeToken<LineDecoNewBaseObj<TumblrObjByServer>> {}
