/*
 * Runs on the handler that WaitForCampaignListTask posts to once it sees the shared load state
 * become ERROR, and switches the waiting activity's state view to the error screen.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignListErrorRunnable implements Runnable {

    final WaitForCampaignListTask task;

    CampaignListErrorRunnable(WaitForCampaignListTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug("OfferwallActivity", "OfferwallActivity.waitForCampaignListFromAsync CampaignListState.ERROR");
        task.activity.stateView.setState(EmptyViewState.ERROR);
    }
}
