/*
 * Retry handler for the error screen: it calls reloadCampaigns, which shows the loading state and
 * fetches again.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final OfferwallActivity activity;

    RetryClickListener(OfferwallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadCampaigns();
    }
}
