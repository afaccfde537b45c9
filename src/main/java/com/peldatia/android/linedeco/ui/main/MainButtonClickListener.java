package com.peldatia.android.linedeco.ui.main;

import android.view.View;

/**
 * Forwards every click to activity.loadInitialData(); the clicked view is ignored.
 */
class MainButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainButtonClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadInitialData();
    }
}
