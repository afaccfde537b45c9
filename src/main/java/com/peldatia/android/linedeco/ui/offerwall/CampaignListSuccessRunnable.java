/*
 * Posted by WaitForCampaignListTask once the shared load state reads SUCCESS; shows the cached
 * OfferwallState.campaignList in the waiting activity, and does nothing while that list is still
 * null.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignListSuccessRunnable implements Runnable {

    final WaitForCampaignListTask task;

    CampaignListSuccessRunnable(WaitForCampaignListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (OfferwallState.campaignList != null) {
            AppLog.debug("OfferwallActivity", "OfferwallActivity.waitForCampaignListFromAsync CampaignListState.SUCCESS");
            task.activity.showCampaigns(OfferwallState.campaignList.getCampaigns());
        }
    }
}
