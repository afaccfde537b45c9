/*
 * Background wait used when OfferwallActivity opens while a campaign list fetch is already
 * loading. It polls the shared OfferwallState.loadState once per second and, on SUCCESS or ERROR,
 * posts the matching runnable through LineDecoApplication.postToHandler so the activity's views
 * are updated there, then ends.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.os.AsyncTask;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;

class WaitForCampaignListTask extends AsyncTask<Void, Void, String> {

    final OfferwallActivity activity;

    WaitForCampaignListTask(OfferwallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Wait for campaign list fetched completely.
        while (true) {
            if (OfferwallState.loadState == LoadState.SUCCESS) {
                LineDecoApplication.postToHandler(new CampaignListSuccessRunnable(this));
                break;
            } else if (OfferwallState.loadState == LoadState.ERROR) {
                LineDecoApplication.postToHandler(new CampaignListErrorRunnable(this));
                break;
            } else {
                // Any other state keeps the loop going, so the task runs until the state changes.
                AppLog.debug("OfferwallActivity", "OfferwallActivity.waitForCampaignListFromAsync CampaignListState.LOADING");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
