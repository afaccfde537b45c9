/*
 * Gson type token whose getType yields BaseCampaignList, so CampaignLoadTask can deserialize the
 * cached campaign list JSON.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.google.gson.reflect.TypeToken;

class CampaignListTypeToken extends TypeToken<BaseCampaignList> {

    final CampaignLoadTask task;

    CampaignListTypeToken(CampaignLoadTask task) {
        this.task = task;
    }

}
