/*
 * CampaignListAsyncTask posts this on SUCCESS, and it applies the result to the task's fragment on
 * the handler's thread.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.util.logging.AppLog;

class RecommendListCampaignSuccessRunnable implements Runnable {

    final CampaignListAsyncTask task;

    RecommendListCampaignSuccessRunnable(CampaignListAsyncTask task) {

        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug("WidgetItemListFragment", "getCampaignListFromAsync CampaignListState.SUCCESS : " + task.refresh);
        // A refresh counts down the shared pendingLoads and builds the adapter only when the count
        // reaches zero. A plain load only hides the loading view.
        if (task.refresh) {
            if (--task.fragment.pendingLoads <= 0) {
                task.fragment.hideLoading();
                task.fragment.initAdapter();
            }
        } else {
            task.fragment.hideLoading();
        }
    }
}
