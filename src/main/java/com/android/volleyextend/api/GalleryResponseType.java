/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseGallery> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class GalleryResponseType extends TypeToken<LineDecoNewBaseObj<BaseGallery>> {
}
