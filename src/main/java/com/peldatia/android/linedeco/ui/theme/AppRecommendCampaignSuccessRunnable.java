/*
 * Posted by CampaignListAsyncTask once the campaign list reaches SUCCESS. It marks one of the
 * fragment's pending requests as done, and when none remain it hides loading and builds the
 * adapter.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.util.logging.AppLog;

class AppRecommendCampaignSuccessRunnable implements Runnable {
    final CampaignListAsyncTask task;

    AppRecommendCampaignSuccessRunnable(CampaignListAsyncTask task) {
        this.task =task;
    }

    @Override
    public void run() {
        AppLog.debug("ThemeItemListFragmentForAppRecommend", "getCampaignListFromAsync CampaignListState.SUCCESS");
        --this.task.fragment.pendingRequests;
        if(this.task.fragment.pendingRequests <= 0) {
            this.task.fragment.hideLoading();
            this.task.fragment.initAdapter();
        }
    }
}
