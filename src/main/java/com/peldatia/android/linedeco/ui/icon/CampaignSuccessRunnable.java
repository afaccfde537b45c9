/*
 * Counts one finished campaign load against the activity's loadState and, once the counter reaches
 * zero or below, shows the content; a refresh run also updates the buttons and rebinds the icon
 * info.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignSuccessRunnable implements Runnable {
    private final CampaignLoadTask task;

    CampaignSuccessRunnable(CampaignLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppLog.debug("IconDetailActivity", "WidgetPackDetailActivity.getCampaignListFromAsync CampaignListState.SUCCESS");
        task.activity.loadState--;
        // IconLoadResultCallback decrements the same counter, so content appears only after the
        // last pending load, e.g. 2 becomes 1 in one callback and 0 in the other.
        if (task.activity.loadState <= 0) {
            task.activity.loadingStateView.setState(EmptyViewState.CONTENT);
            if (task.refresh) {
                task.activity.updateButtonState();
                task.activity.bindIconInfo();
            }
        }
    }
}
