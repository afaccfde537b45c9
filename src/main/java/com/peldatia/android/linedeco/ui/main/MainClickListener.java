package com.peldatia.android.linedeco.ui.main;

import android.view.View;

/**
 * Forwards every click to MainActivity.handleMainClick with the owning activity and the clicked
 * view.
 */
class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.handleMainClick(activity, v);
    }
}
