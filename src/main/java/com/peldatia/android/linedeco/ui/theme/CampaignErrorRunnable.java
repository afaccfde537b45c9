/*
 * Runs on the application handler when CampaignLoadTask sees the recommendation state turn to
 * ERROR. It logs the result and switches the task's activity to an error view that reports the
 * network as unavailable.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignErrorRunnable implements Runnable {

    final CampaignLoadTask task;

    CampaignErrorRunnable(CampaignLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug(DecoDetailActivity.TAG, "getCampaignListFromAsync CampaignListState.ERROR");
        task.activity.stateManager.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
    }
}
