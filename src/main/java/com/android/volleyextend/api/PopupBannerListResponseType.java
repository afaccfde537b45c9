/*
 * Gson TypeToken subclass that keeps the full generic type LineDecoNewBaseObj<BasePopupBannerList>
 * readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePopupBannerList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PopupBannerListResponseType extends TypeToken<LineDecoNewBaseObj<BasePopupBannerList>> {
}
