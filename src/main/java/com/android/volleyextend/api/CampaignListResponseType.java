/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseCampaignList> readable
 * at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class CampaignListResponseType extends TypeToken<LineDecoNewBaseObj<BaseCampaignList>> {
}
