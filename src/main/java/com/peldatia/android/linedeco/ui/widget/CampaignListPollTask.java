/*
 * Background task that blocks until the shared campaign-list state leaves loading, then hands the
 * outcome to the application handler. It checks the static AppRecommendManager.state once per
 * second. It posts a success runnable or an error runnable, each built with this task, and returns
 * null either way. The fromStart flag is kept on the task next to its activity.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.util.logging.AppLog;

class CampaignListPollTask
        extends AsyncTask<Void, Void, String> {

    final WidgetPackDetailActivity activity;
    final boolean fromStart;

    CampaignListPollTask(final WidgetPackDetailActivity activity, final boolean fromStart) {
        this.activity = activity;
        this.fromStart = fromStart;
    }

    @Override
    protected String doInBackground(Void... params) {
        return pollCampaignState(params);
    }

    // 캠페인 목록 로딩이 끝날 때까지 1초 간격으로 상태를 확인한다.
    protected String pollCampaignState(Void... params) {
        // The loop's only exits are the two return statements. While the state is anything else,
        // the background thread keeps sleeping and logging.
        do {
            if (AppRecommendManager.state == RecommendState.SUCCESS) {
                LineDecoApplication.postToHandler(new CampaignSuccessRunnable(this));
                return null;
            }

            if (AppRecommendManager.state == RecommendState.ERROR) {
                LineDecoApplication.postToHandler(new CampaignErrorRunnable(this));
                return null;
            }

            AppLog.debug(WidgetPackDetailActivity.TAG, "getCampaignListFromAsync CampaignListState.LOADING");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (true);

    }
}
