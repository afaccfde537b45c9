package com.peldatia.android.linedeco.ui.main;

import android.view.View;

/**
 * Forwards every click to MainActivity.openSearch with the clicked
 * view.
 */
class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSearch(v);
    }
}
