/*
 * CampaignListAsyncTask posts this when the campaign state becomes ERROR. On the handler's thread
 * it logs and shows the fragment's error view with a null error type.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.logging.AppLog;

class RecommendListCampaignErrorRunnable implements Runnable {

    final CampaignListAsyncTask task;

    RecommendListCampaignErrorRunnable(CampaignListAsyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug("WidgetItemListFragment", "getCampaignListFromAsync CampaignListState.ERROR");
        task.fragment.showError((ErrorType) null);
    }
}
