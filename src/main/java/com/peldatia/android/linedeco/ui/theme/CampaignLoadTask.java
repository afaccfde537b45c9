/*
 * Waits off the main thread for AppRecommendManager's shared state to leave loading. It then hands
 * the outcome to ThemeDetailActivity by posting a success or an error runnable through the
 * application handler. The activity and the refresh flag are kept in fields so those runnables can
 * reach them later.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignLoadTask extends AsyncTask<Void, Void, String> {

    final ThemeDetailActivity activity;
    final boolean refresh;

    CampaignLoadTask(ThemeDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Polls once per second and only leaves the loop when the state is SUCCESS or ERROR; any
        // other state logs and sleeps again.
        while (true) {
            if (AppRecommendManager.state == RecommendState.SUCCESS) {
                LineDecoApplication.postToHandler(new CampaignSuccessRunnable(this));
                return null;
            } else if (AppRecommendManager.state == RecommendState.ERROR) {
                LineDecoApplication.postToHandler(new CampaignErrorRunnable(this));
                return null;
            }
            AppLog.debug(DecoDetailActivity.TAG, "getCampaignListFromAsync CampaignListState.LOADING");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
