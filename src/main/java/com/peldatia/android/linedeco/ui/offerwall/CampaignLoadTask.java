/*
 * Background task that fills OfferwallState with the campaign list. It reads the JSON cached in
 * preferences while the cache is fresh. Once the stored expiry time has passed, it starts a
 * network preload and returns without waiting, leaving CampaignPreloadCallback to finish the job.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

final class CampaignLoadTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... params) {

        // Set before the branch so readers see a load in progress. The cache branch replaces it
        // with SUCCESS.
        OfferwallState.loadState = LoadState.LOADING;

        long offerwallCampaignsExpireTime = PreferenceHelper.getOfferwallCampaignListExpireTime();
        //캐싱한 offerwall_campaign_list가 expire되면, preload해와서 새로 세팅
        if (System.currentTimeMillis() > offerwallCampaignsExpireTime) {
            AppLog.debug("AuthenticationManager", "joinUser baseCampaignList");
            OfferwallState.preloadCampaigns();
        }
        // 캐싱 expire가 안지났으면, 저장된 offerwall_campaign_list 사용
        else {
            Type campaignTypes = new CampaignListTypeToken(this).getType();
            OfferwallState.campaignList = new Gson().fromJson(PreferenceHelper.getOfferwallCampaignList(), campaignTypes);
            OfferwallState.loadState = LoadState.SUCCESS;
            AppLog.debug("AuthenticationManager", "joinUser baseCampaignList from preference");
        }

        // Always null. The outcome is carried only by the static OfferwallState fields.
        return null;

    }

}
