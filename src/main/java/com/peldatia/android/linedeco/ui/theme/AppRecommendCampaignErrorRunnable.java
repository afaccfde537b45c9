/*
 * Posted to the application handler by CampaignListAsyncTask once the campaign state reaches
 * ERROR. It logs the event and shows the fragment's error state with a null error type.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.logging.AppLog;

class AppRecommendCampaignErrorRunnable implements Runnable{
    final CampaignListAsyncTask task;

    AppRecommendCampaignErrorRunnable(CampaignListAsyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug("ThemeItemListFragmentForAppRecommend", "getCampaignListFromAsync CampaignListState.ERROR");
        this.task.fragment.showError((ErrorType)null);
    }
}
