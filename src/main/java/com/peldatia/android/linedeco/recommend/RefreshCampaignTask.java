/*
 * Restores or reloads the campaign list in the background. If the stored expiry has passed, it
 * calls refreshCampaigns for a server fetch. Otherwise it decodes the cached JSON response from
 * preferences, passes its campaigns to storeCampaigns and marks the state SUCCESS; the task result
 * is always null.
 */
package com.peldatia.android.linedeco.recommend;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

final class RefreshCampaignTask extends AsyncTask<Void, Void, String> {
    @Override
    protected String doInBackground(Void... params) {
        long expireTime = PreferenceHelper.getRecommendCampaignListExpireTime();
        long now = System.currentTimeMillis();
        // An expiry of 0, as after reset, counts as passed, so a fetch is made.
        if (now > expireTime) {
            AppLog.debug(AppRecommendManager.TAG, "refreshAppRecommendCampaignList");
            AppRecommendManager.refreshCampaigns();
        } else {
            Type t = new CampaignListTypeToken(this).getType();
            BaseCampaignList response = new Gson().fromJson(PreferenceHelper.getRecommendCampaignList(), t);
            AppRecommendManager.storeCampaigns(response.getCampaigns(), response.getRandomFrontCampaignSize());
            // Set directly here, because no network call is made on this path.
            AppRecommendManager.state = RecommendState.SUCCESS;
            AppLog.debug(AppRecommendManager.TAG, "refreshAppRecommendCampaignList at Preference");
        }

        return null;
    }
}
