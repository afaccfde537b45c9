/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<BaseCollectionBridge> readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionBridge;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class CollectionBridgeResponseType extends TypeToken<LineDecoNewBaseObj<BaseCollectionBridge>> {
}
