/*
 * Type token whose getType() yields LineDecoNewBaseObj<BaseEvent> with its type argument intact.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class EventResponseType extends TypeToken<LineDecoNewBaseObj<BaseEvent>> {}
