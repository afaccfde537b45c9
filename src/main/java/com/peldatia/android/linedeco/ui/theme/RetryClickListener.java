/*
 * Lets the user retry a failed theme detail load: a click on the error view calls the activity's
 * loadData, which restarts the whole fetch.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ThemeDetailActivity activity;

    RetryClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
