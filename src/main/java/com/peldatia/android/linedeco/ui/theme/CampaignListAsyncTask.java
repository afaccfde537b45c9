/*
 * Background task that waits for the recommend manager's campaign state to settle. It then posts a
 * success or error runnable to the application handler, and the fragment is updated from there.
 * The task itself returns null.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignListAsyncTask  extends AsyncTask<Void, Void, String>{
    final AppRecommendThemeFragment fragment;

    CampaignListAsyncTask(AppRecommendThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Void... params) {
        return this.waitForCampaignList(params);
    }

    // polls the campaign list state once a second until it succeeds or fails
    protected String waitForCampaignList(Void... params) {
        while(true) {
            // The state is read on every pass. SUCCESS posts the success runnable and returns, and
            // ERROR leaves the loop to post the error runnable.
            if(AppRecommendManager.state == RecommendState.SUCCESS) {
                LineDecoApplication.postToHandler(new AppRecommendCampaignSuccessRunnable(this));
                return null;
            }
            if(AppRecommendManager.state == RecommendState.ERROR) {
                break;
            }
            AppLog.debug("ThemeItemListFragmentForAppRecommend", "getCampaignListFromAsync CampaignListState.LOADING");

            try {
                // Any other state sleeps one second before the next check; an interrupt is printed
                // and polling continues.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LineDecoApplication.postToHandler(new AppRecommendCampaignErrorRunnable(this));
        return null;
    }
}
