/*
 * Runs through LineDecoApplication.postToHandler after CampaignLoadTask sees the recommendation
 * state become ERROR, and switches the owning activity's loading view to an error state reported
 * as network unavailable.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignErrorRunnable implements Runnable {

    private final CampaignLoadTask task;

    CampaignErrorRunnable(CampaignLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug("IconDetailActivity", "WidgetPackDetailActivity.getCampaignListFromAsync CampaignListState.ERROR");
        task.activity.loadingStateView.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
    }
}
