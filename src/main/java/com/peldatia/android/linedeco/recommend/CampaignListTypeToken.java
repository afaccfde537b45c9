/*
 * Gives Gson the BaseCampaignList type for RefreshCampaignTask's decode of the cached list, and
 * holds the task that created it.
 */
package com.peldatia.android.linedeco.recommend;

import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.google.gson.reflect.TypeToken;

class CampaignListTypeToken extends TypeToken<BaseCampaignList> {

    final RefreshCampaignTask task;

    CampaignListTypeToken(RefreshCampaignTask refreshCampaignTask) {
        task = refreshCampaignTask;
    }
}
