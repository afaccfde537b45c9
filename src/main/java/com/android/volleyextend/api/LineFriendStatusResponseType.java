/*
 * Holds the runtime Type LineDecoNewBaseObj<BaseLineFriendStatus> so Gson can build the wrapped
 * object.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseLineFriendStatus;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class LineFriendStatusResponseType extends TypeToken<LineDecoNewBaseObj<BaseLineFriendStatus>> {}
