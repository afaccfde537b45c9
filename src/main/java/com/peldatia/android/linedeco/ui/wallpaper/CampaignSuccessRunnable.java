/*
 * Runs once the recommend state reaches SUCCESS: it decrements the fragment's refreshCount, which
 * the wallpaper and item-state callbacks also count down, and calls loadContent when the count
 * drops to zero or below.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignSuccessRunnable implements Runnable {
    final CampaignListLoadTask task;

    CampaignSuccessRunnable(CampaignListLoadTask campaignListLoadTask) {
        this.task = campaignListLoadTask;
    }

    @Override
    public void run() {
        AppLog.debug(WallpaperDetailFragment.TAG, "getCampaignListFromAsync CampaignListState.SUCCESS");
        this.task.fragment.refreshCount--;
        if (this.task.fragment.refreshCount <= 0) {
            this.task.fragment.loadContent();
        }
    }
}
