/*
 * Runs on the handler once campaign data is ready and counts down the activity's loadStep.
 * ThemeDetailLoadCallback decrements the same counter, so whichever load finishes last is the one
 * that shows the content.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignSuccessRunnable implements Runnable {
    final CampaignLoadTask task;

    CampaignSuccessRunnable(CampaignLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug(DecoDetailActivity.TAG, "getCampaignListFromAsync CampaignListState.SUCCESS");
        // For example, if the counter starts at 2, the first finisher leaves 1 and does nothing
        // more, and the second brings it to 0 and shows the content.
        task.activity.loadStep--;
        if (task.activity.loadStep <= 0) {
            task.activity.stateManager.setState(EmptyViewState.CONTENT);
            // On refresh the whole theme is rebound. Otherwise only the campaign for this theme's
            // seq is looked up and the header's buttons and detail are redrawn, which is skipped
            // while no header view exists.
            if (task.refresh) {
                task.activity.bindTheme();
            } else {
                task.activity.campaign = AppRecommendManager.getCampaignForSeq(task.activity.theme.getThemeSeq());
                if (task.activity.headerView != null) {
                    task.activity.headerView.updateButtons(task.activity.theme, task.activity.campaign, false);
                    task.activity.headerView.bindDetail(task.activity.theme, task.activity.campaign, false);
                }
            }
        }
    }
}
