/*
 * Runnable posted by CampaignListLoadTask when the recommend state turns to ERROR; it logs the
 * outcome and switches the fragment's loading view to an error state reporting the network as
 * unavailable.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignErrorRunnable implements Runnable {
    final CampaignListLoadTask task;

    CampaignErrorRunnable(CampaignListLoadTask campaignListLoadTask) {
        this.task = campaignListLoadTask;
    }

    @Override
    public void run() {
        AppLog.debug(WallpaperDetailFragment.TAG, "getCampaignListFromAsync CampaignListState.ERROR");
        this.task.fragment.loadingView.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
    }
}
