/*
 * Receives the preload response. A list is cached as JSON together with its cache duration, stored
 * in OfferwallState.campaignList, and marked SUCCESS. A null result or an error sets ERROR.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.gson.Gson;

final class CampaignPreloadCallback implements ResultCallback<BaseCampaignList> {

    @Override
    public void onResult(BaseCampaignList result) {
        if (result == null) {
            OfferwallState.loadState = LoadState.ERROR;
        } else {
            PreferenceHelper.setOfferwallCampaignList(new Gson().toJson(result));
            // CampaignLoadTask compares the stored value with System.currentTimeMillis to choose
            // between the cache and a new preload.
            PreferenceHelper.setOfferwallCampaignListExpireTime(result.getCacheDuration());
            OfferwallState.campaignList = result;
            OfferwallState.loadState = LoadState.SUCCESS;
            AppLog.debug("AuthenticationManager", "loadOfferwallCampaignList baseCampaignList SUCCESS");
        }
    }

    @Override
    public void onError(ErrorType type) {
        OfferwallState.loadState = LoadState.ERROR;
    }

}
