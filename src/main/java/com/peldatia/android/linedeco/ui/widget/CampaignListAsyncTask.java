/*
 * Background task that blocks a worker thread until the shared AppRecommendManager.state becomes
 * SUCCESS or ERROR. It then posts the matching runnable to the application's handler, so the
 * fragment is updated there rather than on the worker thread. The refresh flag is only carried
 * along for RecommendListCampaignSuccessRunnable, which uses it to decide whether to count down
 * the fragment's pendingLoads.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignListAsyncTask extends AsyncTask<Void, Void, String> {

    final RecommendListFragment fragment;
    final boolean refresh;

    CampaignListAsyncTask(RecommendListFragment fragment, boolean refresh) {

        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected String doInBackground(Void... params) {
        RecommendState state;
        // Polls the campaign list state once a second until it succeeds or fails.
        while (true) {
            state = AppRecommendManager.state;
            if (state == RecommendState.SUCCESS) {
                LineDecoApplication.postToHandler(new RecommendListCampaignSuccessRunnable(this));
                break;
            } else if (AppRecommendManager.state == RecommendState.ERROR) {
                LineDecoApplication.postToHandler(new RecommendListCampaignErrorRunnable(this));
                break;
            } else {
                AppLog.debug("WidgetItemListFragment", "getCampaignListFromAsync CampaignListState.LOADING");
            }
            // An interrupt is only printed and the loop keeps polling, so the task ends only when
            // the state reaches SUCCESS or ERROR.
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
