package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaignList;

/**
 * Holds the campaign list and its load status in static fields shared across the process.
 */
public class OfferwallState {

    public static BaseCampaignList campaignList = new BaseCampaignList();
    public static LoadState loadState = LoadState.INIT;

    public static void loadCampaigns() {
        new CampaignLoadTask().execute();
    }

    public static void preloadCampaigns() {
        // LOADING is set before the request and stays until CampaignPreloadCallback writes SUCCESS
        // or ERROR.
        loadState = LoadState.LOADING;
        ApiManager.fetchCampaigns("startInfo", "preload",
                new CampaignPreloadCallback());
    }

}
