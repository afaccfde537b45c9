/*
 * Background task that waits for the shared static state in AppRecommendManager to settle, then
 * hands the outcome back through LineDecoApplication.postToHandler by posting either
 * CampaignSuccessRunnable or CampaignErrorRunnable. Both runnables reach the owning fragment
 * through this task's fragment field, so the task is their only link to it.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignListLoadTask extends AsyncTask<Void, Void, String> {
    final WallpaperDetailFragment fragment;

    CampaignListLoadTask(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    // Polls the recommend state once a second until it is no longer loading.
    protected String loadCampaignList(Void... voidArr) {
        // SUCCESS and ERROR are the only exits from this loop; any other state sleeps and checks
        // again.
        while (true) {
            if (AppRecommendManager.state == RecommendState.SUCCESS) {
                LineDecoApplication.postToHandler(new CampaignSuccessRunnable(this));
                break;
            } else if (AppRecommendManager.state == RecommendState.ERROR) {
                LineDecoApplication.postToHandler(new CampaignErrorRunnable(this));
                break;
            } else {
                AppLog.debug(WallpaperDetailFragment.TAG, "getCampaignListFromAsync CampaignListState.LOADING");
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is always null; the outcome travels only through the posted runnables.
        return null;
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        return loadCampaignList(voidArr);
    }
}
