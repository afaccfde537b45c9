/*
 * Handles the result of the campaign list fetch started by OfferwallActivity.reloadCampaigns. On
 * success it marks the shared OfferwallState as loaded, caches the list as JSON in preferences
 * together with its cache duration, keeps it in OfferwallState.campaignList and hands the
 * campaigns to the activity. On error it switches the activity's state view to the error screen
 * and leaves OfferwallState.loadState as it was.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.ActivityHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.google.gson.Gson;

class CampaignListCallback implements ResultCallback<BaseCampaignList> {

    final OfferwallActivity activity;

    CampaignListCallback(OfferwallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseCampaignList response) {
        // Both callbacks return early once the activity is no longer alive, since each of them
        // touches its views.
        if (!ActivityHelper.isActivityAlive(activity)) {
            return;
        }

        if (response == null) {
            return;
        }

        AppLog.debug("OfferwallActivity", "OfferwallActivity.loadOfferwallCampaignList");
        OfferwallState.loadState = LoadState.SUCCESS;
        String listToJson = new Gson().toJson(response);

        PreferenceHelper.setOfferwallCampaignList(listToJson);
        PreferenceHelper.setOfferwallCampaignListExpireTime(response.getCacheDuration());

        OfferwallState.campaignList = response;

        activity.showCampaigns(response.getCampaigns());
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!ActivityHelper.isActivityAlive(activity)) {
            return;
        }
        activity.stateView.setErrorState(EmptyViewState.ERROR, errorType);
    }
}
