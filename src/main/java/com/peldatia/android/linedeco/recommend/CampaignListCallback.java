/*
 * Receives the server's campaign list for AppRecommendManager.refreshCampaigns. A non-null
 * response sets SUCCESS, stores the expiry, the event-completion limit and the response JSON in
 * preferences, and passes the campaigns and front size to storeCampaigns. A null response or an
 * error sets ERROR.
 */
package com.peldatia.android.linedeco.recommend;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.gson.Gson;

import java.util.Random;

final class CampaignListCallback implements ResultCallback<BaseCampaignList> {
    @Override
    public void onResult(BaseCampaignList response) {
        if (response != null) {
            AppRecommendManager.state = RecommendState.SUCCESS;

            // This stored value is what needsRefresh and RefreshCampaignTask compare with
            // System.currentTimeMillis.
            PreferenceHelper.setRecommendCampaignListExpireTime(response.getCacheDuration());
            PreferenceHelper.setRecommendEventCompletedLimitedTime(response.getEventCompleteLimit());
            PreferenceHelper.setRecommendCampaignList(new Gson().toJson(response));

            AppRecommendManager.storeCampaigns(response.getCampaigns(), response.getRandomFrontCampaignSize());
            // nextInt(10) gives 0 to 9, so the count report runs with a one-in-ten chance.
            int chance = new Random().nextInt(10);
            AppLog.debug(AppRecommendManager.TAG,"getAppRecommendCampaignListFromServer  SUCCESS, chance : " +  chance);
            if(chance == 0){
                // Sends the total and filtered sizes, both taken from the list just stored.
                ApiManager.postIntPairThree(AppRecommendManager.campaigns.size(),AppRecommendManager.filterCampaigns(AppRecommendManager.campaigns).size());
            }
        } else {
            AppRecommendManager.state = RecommendState.ERROR;
        }
    }

    @Override
    public void onError(ErrorType type) {
        AppRecommendManager.state = RecommendState.ERROR;
    }
}
