/*
 * Polls AppRecommendManager's shared state from AsyncTask's background thread until it reaches
 * SUCCESS or ERROR, then hands the matching runnable to LineDecoApplication.postToHandler so the
 * activity's views are updated there rather than on the worker thread.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignLoadTask extends AsyncTask<Void, Void, Void> {
    final IconDetailActivity activity;
    /**
     * Only CampaignSuccessRunnable reads this, to decide whether to also update the buttons and
     * rebind the icon info.
     */
    final boolean refresh;

    CampaignLoadTask(IconDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Poll the campaign list state once a second until it settles.
        while (true) {
            // Any state other than SUCCESS or ERROR counts as still loading, and there is no
            // timeout, so the loop runs until one of the two appears.
            if (AppRecommendManager.state == RecommendState.SUCCESS) {
                LineDecoApplication.postToHandler(new CampaignSuccessRunnable(this));
                return null;
            } else if (AppRecommendManager.state == RecommendState.ERROR) {
                LineDecoApplication.postToHandler(new CampaignErrorRunnable(this));
                return null;
            } else {
                AppLog.debug("IconDetailActivity", "WidgetPackDetailActivity.getCampaignListFromAsync CampaignListState.LOADING");
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt only prints a stack trace and polling resumes; it does not end
                    // the task.
                    e.printStackTrace();
                }
            }
        }

    }
}
